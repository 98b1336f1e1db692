/*
 * Groups the three snake_case device fields of a create-device request.
 */
package com.milenex.chatdetail.manager

data class CreateAppUserDeviceRequest(
    val device_imei: String,
    val device_os: Int,
    val exe_app: Int,
)
