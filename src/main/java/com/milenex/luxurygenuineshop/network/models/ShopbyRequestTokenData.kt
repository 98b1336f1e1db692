/*
 * Serializable request body carrying an open access token, with provider and keepLogin defaults.
 */
package com.milenex.luxurygenuineshop.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ShopbyRequestTokenData(
    val provider: String = "ncpstore",
    val openAccessToken: String,
    val keepLogin: Boolean = true
)
