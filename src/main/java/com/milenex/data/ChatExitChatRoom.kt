/*
 * Holds nullable recipient, sender and user numbers, serializable by kotlinx and Java.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatExitChatRoom(
    val recipientNo: Long?,
    val senderNo: Long?,
    val userNo: Long?
) : java.io.Serializable
