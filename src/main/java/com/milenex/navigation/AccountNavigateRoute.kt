/*
 * Defines account navigation destinations as a sealed Route hierarchy, each Serializable, so
 * argument-free objects and string-carrying data classes can be encoded as typed routes.
 */
package com.milenex.navigation

import kotlinx.serialization.Serializable

sealed class AccountNavigateRoute : Route() {
    @Serializable
    data object Login : AccountNavigateRoute()

    @Serializable
    data class Signup(val type : String, val id: String) : AccountNavigateRoute()

    @Serializable
    data object MyPage : AccountNavigateRoute()

    @Serializable
    data object SignupInput : AccountNavigateRoute()

    @Serializable
    data object Badge : AccountNavigateRoute()

    @Serializable
    data object UpdateUserInfo : AccountNavigateRoute()

    /**
     * The URL travels inside the route as its only argument.
     */
    @Serializable
    data class SignupWebView(val loadUrl: String) : AccountNavigateRoute()

}
