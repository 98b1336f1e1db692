/*
 * Serializable data class of four Long fields, where userNo is the only one that cannot be null.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class ChatExitTradeChatRoom(
     val tradeNo : Long?,
     val recipientNo : Long?,
     val senderNo : Long?,
     val userNo : Long

)
