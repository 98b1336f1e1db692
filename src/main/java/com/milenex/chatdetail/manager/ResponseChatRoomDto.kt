/*
 * Serializable envelope whose data wraps a ResponseChatTradeRoomListDto, holding TradeChatRoomDto
 * entries under list.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatRoomDto(
     val statusCode:Long,
     val status:String,
     val data: ResponseChatTradeRoomListDto

)
