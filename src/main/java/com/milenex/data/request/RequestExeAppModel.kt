/*
 * Groups user, device, app and location fields into one record that kotlinx.serialization can
 * encode and decode.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

/**
 * No field has a default, so under default Json settings every key, even nullable ones, must
 * appear when decoding.
 */
@Serializable
data class RequestExeAppModel (
    val userNo:Long?,
    val loginUserNo:Long?,
    val appKind: Int?,
    val os: Int?,
    val osVersion: Int?,
    val deviceImei: String?,
    val modelName: String?,
    val manufacturer: String?,
    val gps: String?,
    val market : Int,
    val appVersion: String?,
    val lang: String?,
    val addressN: String?,
    val addressA: String?,
    val address: String?,
    val isoCountryCode: String?,
)
