/*
 * Serializable pairing of UserInfo with an access token; neither field has a default, so both keys
 * are required.
 */
package com.milenex.network.retrofit.response

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoResponse(
    val user: UserInfo,
    val accessToken: String
)
