/*
 * Declares the single serializable Main route within the shared route hierarchy.
 */
package com.milenex.whole.navigation

import kotlinx.serialization.Serializable

sealed class WholeNavigationMainRoute: WholeNavigationRoute() {
    @Serializable
    data object Main : WholeNavigationMainRoute()
}
