/*
 * Immutable value carrying user-creation fields, with generated equals, hashCode and copy.
 */
package com.milenex.chatdetail.manager

/**
 * All properties have defaults, deviceOs defaulting to 1; the last three also accept null.
 */
data class CreateUser(
    val type: Int = 0,
    val id: String = "",
    val password: String = "",
    val attPushYn: Int = 0,
    val appGubun: Int = 0,
    val deviceImei: String = "",
    val deviceOs: Int = 1,
    val lang: String = "",
    val userNickname: String = "",
    val userBirthyear: String = "",
    val userGender: String? = "",
    val userCountry: String? = "",
    val userImg: String? = "",
)
