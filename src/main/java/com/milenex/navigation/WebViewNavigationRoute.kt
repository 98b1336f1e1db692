/*
 * Serializable navigation routes for three web view screens, each carrying a single URL string.
 */
package com.milenex.navigation

import kotlinx.serialization.Serializable

sealed class WebViewNavigationRoute : Route() {

    /**
     * Data class, so routes with equal URLs compare equal.
     */
    @Serializable
    data class CommunityWebView(
        val urlString: String,
    ): WebViewNavigationRoute()

    @Serializable
    data class RankWebView(
        val urlString: String,
    ): WebViewNavigationRoute()

    @Serializable
    data class NormalWebView(
        val urlString: String,
    ): WebViewNavigationRoute()
}
