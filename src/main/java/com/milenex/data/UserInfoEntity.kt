/*
 * Holds one user's profile record for kotlinx.serialization: account identifiers, device and
 * language settings, profile details, point balances, level data and badge data. Each annotated
 * property maps to a snake_case key through @SerialName, and the class's own serial name is
 * appUserInfo.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under the default Json settings, every property without a default must appear in the input,
 * though it may be null. When their keys are absent, userGender becomes "", userCountry becomes
 * "kr" and commerceJoinYNState becomes null.
 */
@Serializable
@SerialName("appUserInfo")
data class UserInfoEntity(
    val no: Long?,
    val type: Long?,
    val id: String?,
    @SerialName("att_push_yn")
    val attPushYn: Long?,
    @SerialName("device_imei")
    val deviceImei: String?,
    @SerialName("device_os")
    val deviceOs: Long?,
    val lang: String?,
    @SerialName("user_nickname")
    val userNickname: String?,
    @SerialName("user_birthyear")
    val userBirthyear: String?,
    @SerialName("user_gender")
    val userGender: String = "",
    @SerialName("user_country")
    val userCountry: String = "kr",
    @SerialName("user_img")
    val userImg: String?,
    @SerialName("up_user_img")
    val upUserImg: String?,
    @SerialName("total_point")
    val totalPoint: Long?,
    @SerialName("use_point")
    val usePoint: Long?,
    @SerialName("scheduled_point")
    val scheduledPoint: Long?,
    val exp: Long?,
    @SerialName("level_point")
    val levelPoint: Long?,
    @SerialName("act_point")
    val actPoint: Long?,
    @SerialName("user_like_category")
    val userLikeCategory: Long?,
    @SerialName("user_badge")
    val userBadge: String?,
    @SerialName("user_badge_name")
    val userBadgeName: String?,
    @SerialName("app_gubun")
    val appGubun: Long?,
    @SerialName("badge_no")
    val badgeNo: Long?,
    @SerialName("commerce_join_yn")
    val commerceJoinYNState: Long? = null,
)
