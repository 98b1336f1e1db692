/*
 * Wraps a list of trade chat rooms for kotlinx and Java serialization.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatTradeRoomListDto(
    val list : List<TradeChatRoomDto>
) : java.io.Serializable
