/*
 * Carries account fields in one value; every property has a default, so no-argument construction
 * works.
 */
package com.milenex.network.retrofit.model

data class AccountModel(
    val type: Int = 0,
    val id: String = "",
    val password: String = "",
    val userNickname: String = "",
    val userBirthday: String = "",
    val userGender: String? = "",
    val userCountry: String? = "",
    val userImg: String? = "",
)
