/*
 * Same statusCode/status envelope as ResponseChatRoomDto, but data nests ResponseChatRoomListDto
 * instead.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatRoomDto2(
     val statusCode:Long,
     val status:String,
     val data:ResponseChatRoomListDto
)
