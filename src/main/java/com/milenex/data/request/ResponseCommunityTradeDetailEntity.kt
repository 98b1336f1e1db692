/*
 * Trade detail payload of an image list and one trade record, both required and read from the JSON
 * keys given by @SerialName rather than the property names.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCommunityTradeDetailEntity(
    @SerialName("responseTradeImageListDto") val responseTradeImageList: List<ResponseTradeImage>,
    @SerialName("responseTradeDto") val responseTrade: ResponseTrade
)
