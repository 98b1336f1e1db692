/*
 * Carries a user's profile fields for an update, with profile image deletion defaulting to "N".
 */
package com.milenex.data

data class UpdateUserInfoModel(
    val no: Long,
    val type: Int,
    val lang: String,
    val userNickname: String,
    val userBirthyear: String,
    val userGender: String,
    val userCountry: String,
    val deleteProfileImgYn: String = "N",
    val alarmCheck: String = ""
)
