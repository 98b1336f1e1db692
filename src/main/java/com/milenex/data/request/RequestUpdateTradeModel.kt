/*
 * Holds the fields of a trade update as a kotlinx.serialization body.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tradeCondition has a default (0), so it can be omitted when building the object; three
 * properties are encoded under snake_case keys.
 */
@Serializable
data class RequestUpdateTradeModel(
    val no: Int,
    val category: Int,
    val lang: String,
    val flag: Int,
    val price: Long,
    val bargain: Int,
    @SerialName("trade_condition")
    val tradeCondition: Int = 0,
    @SerialName("brand_name")
    val brandName: String,
    @SerialName("product_name")
    val productName: String,
    val content: String
)
