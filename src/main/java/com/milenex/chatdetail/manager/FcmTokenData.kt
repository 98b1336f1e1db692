/*
 * Links a nullable user number to a nullable push token string.
 */
package com.milenex.chatdetail.manager

data class FcmTokenData(
    val userNo: Int?,
    val pushToken: String?
)
