/*
 * Holds one record of a receiving user, a nickname, content and a creation date, read from
 * snake_case JSON keys; every field may be null.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDeclarationEntity(
    @SerialName("receive_user")
    val receiveUser: Long?,
    @SerialName("user_nickname")
    val userNickname: String?,
    val content: String?,
    @SerialName("create_date")
    val createDate: String?
)
