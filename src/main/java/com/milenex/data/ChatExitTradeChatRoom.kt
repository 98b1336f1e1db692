/*
 * Nullable trade, recipient and sender numbers plus a required user number, serializable two ways.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatExitTradeChatRoom(
    val tradeNo: Long?,
    val recipientNo: Long?,
    val senderNo: Long?,
    val userNo: Long,
) : java.io.Serializable
