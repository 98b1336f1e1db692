/*
 * Holds login credentials plus device and app fields; snsuuid and email are optional.
 */
package com.milenex.repository.network.login.model

data class RequestLoginEntity(
    val snsuuid : String = "",
    val deviceImei : String,
    val type : Int,
    val appGubun : Int,
    val id : String,
    val password : String,
    val email: String? = null,

)
