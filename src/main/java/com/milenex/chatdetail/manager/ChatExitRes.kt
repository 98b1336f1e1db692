/*
 * Serializable response holding a Long status code, status text and a Long data value.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class ChatExitRes(
     val statusCode: Long,
     val status: String,
     val data: Long
)
