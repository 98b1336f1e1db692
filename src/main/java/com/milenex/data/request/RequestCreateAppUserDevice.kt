/*
 * Serializable payload of one string and two integer codes, encoded under the snake_case keys
 * named by @SerialName.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestCreateAppUserDevice(
    @SerialName("device_imei")
    val deviceImei: String,
    @SerialName("device_os")
    val deviceOs: Int,
    @SerialName("exe_app")
    val exeApp: Int
)
