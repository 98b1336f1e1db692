/*
 * Holds device, app, location and scan details as one request payload, which kotlinx.serialization
 * turns into JSON under the server's key names.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName sets the JSON key, so renaming a property such as userNo leaves its wire key
 * device_no unchanged. Only serverFlag has a default and can change after construction, so callers
 * must pass every other field.
 */
@Serializable
data class RequestAbnormalScanEntity(
    @SerialName("device_no")
    val userNo: Long?,

    @SerialName("login_user_no")
    val loginUserNo: Long?,

    @SerialName("app_gubun")
    val appKind: Int?,

    @SerialName("server_gubun")
    var serverFlag: Int = 0,

    @SerialName("device_os")
    val os: Int?,

    @SerialName("os_version")
    val osVersion: Int?,

    @SerialName("device_imei")
    val deviceImei: String?,

    @SerialName("gps")
    val gps: String?,

    @SerialName("market")
    val market: Int,

    @SerialName("app_version")
    val appVersion: String?,

    @SerialName("lang")
    val lang: String?,

    @SerialName("address_n")
    val addressN: String?,

    @SerialName("address_a")
    val addressA: String?,

    @SerialName("address")
    val address: String?,

    @SerialName("isoCountryCode")
    val isoCountryCode: String?,

    // Network timeout interval
    @SerialName("time_out")
    val timeoutMillis: Int,

    @SerialName("scan_mode")
    val iqrMode: Int,

    @SerialName("invalid_type")
    val abnormalReasonFlag: Int
)
