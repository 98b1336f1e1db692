/*
 * Serializable record pairing a nullable user number with a push token.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
data class FcmTokenData(
    val userNo: Int?,
    val pushToken: String?
)
