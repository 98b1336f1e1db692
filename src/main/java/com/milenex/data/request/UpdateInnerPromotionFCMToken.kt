/*
 * Carries device, user and push-token data, serialized with the property names as JSON keys.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

/**
 * User number, login type, GPS and language may be null; the other fields must not be.
 */
@Serializable
data class UpdateInnerPromotionFCMToken(
    val deviceImei: String,
    val userMasterNo : Long?,
    val loginType: Long?,
    val deviceOs: Int,
    val pushToken: String,
    val appGubun: Int,
    val gps: String?,
    val lang: String?,
)
