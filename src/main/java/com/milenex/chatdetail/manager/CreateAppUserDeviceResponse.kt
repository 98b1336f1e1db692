/*
 * Pairs a status code and text with a CreateAppUserDeviceData imported from com.milenex.data.
 */
package com.milenex.chatdetail.manager

import com.milenex.data.CreateAppUserDeviceData

data class CreateAppUserDeviceResponse(
    val statusCode: Int,
    val status: String,
    val data: CreateAppUserDeviceData
)
