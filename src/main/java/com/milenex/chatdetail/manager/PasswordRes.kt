/*
 * Serializable envelope pairing statusCode and status with one nested PasswordData object as data.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class PasswordRes (
    val statusCode : Long,
    val status : String,
    val data : PasswordData
)
