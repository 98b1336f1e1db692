/*
 * Holds user profile fields read from and written to JSON, mapping snake_case keys to properties.
 * Gender and country fall back to their defaults when the key is missing, while the other fields
 * are nullable but still require their keys.
 */
package com.milenex.luxurygenuineshop.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommerceAppUserInfo(
    val type: Long?,
    val id: String?,
    @SerialName("user_nickname")
    val userNickname: String?,
    @SerialName("user_birthyear")
    val userBirthyear: String?,
    @SerialName("user_gender")
    val userGender: String = "",
    @SerialName("user_country")
    val userCountry: String = "KR",
    @SerialName("user_img")
    val userImg: String?,
    @SerialName("app_gubun")
    val appGubun: Long?
)
