/*
 * Serializable request body holding an email address plus integer appGubun and type codes.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestSendEmailModel(
    val email: String,
    val appGubun: Int,
    val type: Int
)
