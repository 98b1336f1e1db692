/*
 * One serializable navigation route, FakeReport, a data object taking no arguments.
 */
package com.milenex.navigation

import kotlinx.serialization.Serializable

sealed class WholeNavigationRoute : Route() {

    @Serializable
    data object FakeReport : WholeNavigationRoute()
}
