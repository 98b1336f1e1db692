/*
 * Carries a trade number and up to three image paths, read from snake_case JSON keys.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three image paths accept JSON null, but the trade number must be a non-null integer.
 */
@Serializable
data class ResponseTradeImage(
    @SerialName("trade_no")
    val tradeNo: Int,
    @SerialName("img_path")
    val imgPath: String?,
    @SerialName("img_path2")
    val imgPath2: String?,
    @SerialName("img_path3")
    val imgPath3: String?,
)
