/*
 * Gson envelope wrapping one EventScanResModel under "data"; status fields are private, so callers
 * read only the mutable data.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

data class PromotionScanResModel(
    @SerializedName("statusCode")
    private val statusCode: Int = 0,

    @SerializedName("status")
    private val status: String = "",

    @SerializedName("data")
    var data: EventScanResModel = EventScanResModel()

)
