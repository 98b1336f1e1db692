/*
 * Serializable re-authentication request body where callers must supply openAccessToken, while
 * provider and keepLogin fall back to defaults.
 */
package com.milenex.luxurygenuineshop.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ShopbyRequestReAuthData(
    val provider: String = "ncpstore",
    val openAccessToken: String,
    val keepLogin: Boolean = true
)
