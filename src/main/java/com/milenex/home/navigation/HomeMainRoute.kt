/*
 * Declares the serializable home main destination within the home navigation routes.
 */
package com.milenex.home.navigation

import kotlinx.serialization.Serializable

internal sealed class HomeMainRoute: HomeNavigationRoute() {
    @Serializable
    data object Main: HomeMainRoute()
}
