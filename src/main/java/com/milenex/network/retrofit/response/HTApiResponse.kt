/*
 * Serializable generic envelope holding a numeric status, status text and a nullable typed
 * payload.
 */
package com.milenex.network.retrofit.response

import kotlinx.serialization.Serializable

@Serializable
data class HTApiResponse<T>(
    val statusCode: Int,
    val status: String,
    val data: T?
)
