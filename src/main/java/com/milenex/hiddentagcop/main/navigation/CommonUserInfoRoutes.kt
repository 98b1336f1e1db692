/*
 * Serializable navigation destinations for login, sign-up, sign-up input and password finding,
 * grouped under the sealed common route base.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.data.LoginType
import kotlinx.serialization.Serializable

sealed class CommonUserInfoRoutes : CommonRoutes() {

    @Serializable
    data object Login : CommonUserInfoRoutes()

    /**
     * Only route carrying arguments; accessToken may be omitted and then defaults to null.
     */
    @Serializable
    data class SignUp(
        val loginType: LoginType,
        val id: String,
        val email: String,
        val accessToken: String? = null,
    ) : CommonUserInfoRoutes()

    @Serializable
    data object SignUpInput : CommonUserInfoRoutes()

    @Serializable
    data object FindPassword : CommonUserInfoRoutes()
}
