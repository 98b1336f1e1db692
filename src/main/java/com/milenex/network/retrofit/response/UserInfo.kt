/*
 * Serializable user record; its defaults let missing JSON keys decode as zero or empty.
 */
package com.milenex.network.retrofit.response

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val no: Long = 0L,
    val userNickname: String = "",
    val userImg: String = "",
)
