/*
 * Models the promotion count reply: a status code and status text, then an optional data block
 * whose list pairs each promotion type number with its count.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

/**
 * Response of /api/promotion/promotionPartInfo/count: one count per promotion type.
 */
data class PromotionListCountResModel(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("list")
        val list: List<Item> = emptyList()
    )

    /**
     * Each row carries a type number and that type's count in cnt.
     */
    data class Item(
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("cnt")
        val cnt: Int = 0,
    )
}
