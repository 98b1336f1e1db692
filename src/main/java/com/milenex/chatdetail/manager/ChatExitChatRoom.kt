/*
 * Serializable data class of three Long fields (recipientNo, senderNo, userNo), each of which may
 * be null.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class ChatExitChatRoom(
     val recipientNo : Long?,
     val senderNo : Long?,
     val userNo :Long?
)
