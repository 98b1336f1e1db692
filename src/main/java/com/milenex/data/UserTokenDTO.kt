/*
 * Serializable carrier for a nullable refresh token string.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class UserTokenDTO(
    val refreshToken: String?
)
