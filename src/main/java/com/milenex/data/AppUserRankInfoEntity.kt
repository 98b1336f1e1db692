/*
 * Holds one user's ranking entry decoded from JSON by kotlinx.serialization, mapping snake_case
 * keys onto properties; grank has no @SerialName, so its key matches the property name.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so by default each key must still appear in the
 * input, though its value may be null.
 */
@Serializable
data class AppUserRankInfoEntity(
    val grank: Long?,
    @SerialName("user_country") val userCountry: String?,
    @SerialName("my_rank") val myRank: String?,
    @SerialName("user_nickname") val userNickname: String?,
    @SerialName("user_img") val userImg: String?,
    @SerialName("device_imei") val deviceImei: String?,
    @SerialName("country_ko") val countryKo: String?,
    @SerialName("country_cn") val countryCN: String?,
    @SerialName("country_en") val countryEn: String?,
    @SerialName("country_jp") val countryJp: String?,
    @SerialName("country_th") val countryTh: String?,
    @SerialName("country_vi") val countryVi: String?,
    @SerialName("flag_img") val flagImg: String?,
    @SerialName("total_point") val totalPoint: Long?,
    @SerialName("customer_cd") val customerCD: Long?,
    @SerialName("img_path") val imgPath: String?,
)
