/*
 * Serializable pair of an email_yn number and a code string; both fields are required when
 * decoding.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class PasswordData (
    val email_yn : Long,
    val code : String
)
