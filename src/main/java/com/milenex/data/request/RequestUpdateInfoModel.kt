/*
 * Bundles profile, device and flag values into one immutable request body that
 * kotlinx.serialization can encode and decode.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any field is missing from the input.
 */
@Serializable
data class RequestUpdateInfoModel(
    val no: Long,
    val attPushYn: Int,
    val appGubun: Int,
    val type: Int,
    val deviceImei: String,
    val deviceOs: Int,
    val lang: String,
    val userNickname: String,
    val userBirthyear: String,
    val userGender: String,
    val userCountry: String,
    val badgeNo: Int,
    val deleteYn: String,
    val deleteProfileImgYn: String,
    val alarmCheck: String
)
