/*
 * Serializable request shape carrying an email with numeric appGubun and type values, none
 * optional.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class PasswordReq (
    val email : String,
    val appGubun : Long,
    val type : Long
)
