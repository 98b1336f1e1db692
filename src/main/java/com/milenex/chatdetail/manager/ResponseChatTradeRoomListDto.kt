/*
 * Serializable holder for a TradeChatRoomDto list, used as ResponseChatRoomDto's data field.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatTradeRoomListDto(
    val list : List<TradeChatRoomDto>

)
