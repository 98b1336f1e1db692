/*
 * Holds a status code, status text and numeric data, serializable by kotlinx and Java.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatExitRes(
    val statusCode: Long,
    val status: String,
    val data: Long
) : java.io.Serializable
