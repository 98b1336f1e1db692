/*
 * Defines a serializable request payload carrying user, content, price and brand or product
 * fields, which kotlinx.serialization encodes to and from a keyed format such as JSON.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestTradeModel(
    @SerialName("user_no")
    val userNo: Int,
    val content: String,
    val category: Int,
    val lang: String,
    @SerialName("app_kind")
    val appFlag: Int = 0,
    val flag: Int,
    val price: Long,
    val bargain: Int,
    @SerialName("trade_condition")
    val tradeCondition: Int = 0,
    @SerialName("brand_no")
    val brandNo: Int,
    @SerialName("brand_name")
    val brandName: String,
    @SerialName("product_name")
    val productName: String,

)
