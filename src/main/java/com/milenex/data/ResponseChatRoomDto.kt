/*
 * A response envelope holding a trade room list, serializable by both kotlinx and Java.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatRoomDto(
    val statusCode: Long,
    val status: String,
    val data: ResponseChatTradeRoomListDto
) : java.io.Serializable
