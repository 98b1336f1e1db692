/*
 * Holds a data string and two integers, appGubun and type.
 */
package com.milenex.repository.network.signup.model

data class SignUpVerificationRequest(
    val data: String,
    val appGubun: Int,
    val type: Int,
)
