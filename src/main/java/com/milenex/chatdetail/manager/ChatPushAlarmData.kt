/*
 * Data class pairing a nullable Int no with a nullable alarm_check string.
 */
package com.milenex.chatdetail.manager

data class ChatPushAlarmData(
     val no : Int?,
     val alarm_check : String?
)
