/*
 * Login payload of six nullable fields without defaults, so each must be passed, possibly as null.
 */
package com.milenex.chatdetail.manager

data class LoginRequest(
    val snsuuid: String?,
    val deviceImei: String?,
    val type: Int?,
    val appGubun: Int?,
    val id: String?,
    val password: String?,
)
