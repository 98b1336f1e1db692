/*
 * Serializable response holding an email flag read from email_yn and a code.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindPasswordEntity(
    @SerialName("email_yn")
    val emailYn: Long,
    val code: String
)
