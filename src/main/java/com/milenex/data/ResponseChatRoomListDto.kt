/*
 * Wraps a list of chat rooms so kotlinx and Java serialization can both handle it.
 */
package com.milenex.data

import com.milenex.chatdetail.manager.ChatRoomDto
import kotlinx.serialization.Serializable

@Serializable
data class ResponseChatRoomListDto(
    val list : List<ChatRoomDto>
) : java.io.Serializable
