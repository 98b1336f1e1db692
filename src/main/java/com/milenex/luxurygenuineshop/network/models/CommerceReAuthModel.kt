/*
 * Serializable token data for re-authentication; every field is nullable, so callers must check
 * each before use.
 */
package com.milenex.luxurygenuineshop.network.models

import kotlinx.serialization.Serializable

@Serializable
data class CommerceReAuthModel(
    val tokenType: String?,
    val accessToken: String?,
    val expiresIn: Int?,
)
