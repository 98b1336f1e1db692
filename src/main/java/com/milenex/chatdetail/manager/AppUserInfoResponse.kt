/*
 * Serializable response pairing an Int status code and status text with a UserData payload.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

@Serializable
data class AppUserInfoResponse(
     val statusCode: Int,
     val status: String,
     val data: UserData
)
