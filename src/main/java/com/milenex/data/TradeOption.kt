/*
 * Two trade sides, serialized by kotlinx serialization under their constant names.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

@Serializable
enum class TradeOption {
    SELL,
    BUY
}
