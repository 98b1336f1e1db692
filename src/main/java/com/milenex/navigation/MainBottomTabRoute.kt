/*
 * Declares the five bottom tab routes as serializable singletons under the sealed Route hierarchy.
 */
package com.milenex.navigation

import kotlinx.serialization.Serializable

/**
 * Because this class is sealed, a when over its tabs can be exhaustive without an else branch.
 */
sealed class MainBottomTabRoute : Route() {
    @Serializable
    data object Home : MainBottomTabRoute()

    @Serializable
    data object Whole : MainBottomTabRoute()

    @Serializable
    data object Scan : MainBottomTabRoute()

    @Serializable
    data object GenuineCommunity : MainBottomTabRoute()

    @Serializable
    data object GenuineInsight : MainBottomTabRoute()
}
