/*
 * Serializable holder for a ChatRoomDto list, used as ResponseChatRoomDto2's data field.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatRoomListDto(
    val list : List<ChatRoomDto>

)
