/*
 * Declares the community main screen as a serializable route object.
 */
package com.milenex.genuinecommunity.navigation

import kotlinx.serialization.Serializable

sealed class GenuineCommunityMainRoute : GenuineCommunityNavigationRoute() {
    @Serializable
    data object Main : GenuineCommunityMainRoute()
}
