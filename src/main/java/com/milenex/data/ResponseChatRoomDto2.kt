/*
 * The same envelope shape, but data holds a ResponseChatRoomListDto instead.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatRoomDto2(
    val statusCode: Long,
    val status: String,
    val data: ResponseChatRoomListDto
) : java.io.Serializable
