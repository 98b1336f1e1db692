/*
 * Main route family; its only member, the serializable Main object, is a route.
 */
package com.milenex.genuineinsight.navigation

import kotlinx.serialization.Serializable

sealed class GenuineInsightMainRoute : GenuineInsightNavigationRoute() {

    @Serializable
    data object Main : GenuineInsightMainRoute()
}
