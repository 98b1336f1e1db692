/*
 * Models the promotion list reply: a status code and status text, then an optional data block
 * whose list holds one Item per promotion row, with text and counts kept nullable.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

/**
 * Response of /api/promotion/promotionPartInfo. Gson may leave any field null whatever its
 * declared type, which is why the text fields are nullable and normalised by the caller.
 */
data class PromotionListResModel(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * An empty list means the reply held no promotion rows.
     */
    data class Data(
        @SerializedName("list")
        val list: List<Item> = emptyList()
    )

    /**
     * Every field is a var, so a row can be changed in place after parsing. totalCount sits on
     * each row, not on Data, so a reader takes the total from a row.
     */
    data class Item(
        @SerializedName("promotionType")
        var promotionType: Int = 0,
        @SerializedName("promotionName")
        var promotionName: String? = null,
        @SerializedName("customerName")
        var customerName: String? = null,
        @SerializedName("startDt")
        var startDt: String? = null,
        @SerializedName("endDt")
        var endDt: String? = null,
        @SerializedName("promotionPartTime")
        var promotionPartTime: String? = null,
        @SerializedName("saveCount")
        var saveCount: Int? = null,
        @SerializedName("promotionRank")
        var promotionRank: Int? = null,
        @SerializedName("userName")
        var userName: String? = null,
        @SerializedName("userAddress")
        var userAddress: String? = null,
        @SerializedName("landingPath")
        var landingPath: String? = null,
        @SerializedName("totalCount")
        var totalCount: Int? = null,
    )
}
