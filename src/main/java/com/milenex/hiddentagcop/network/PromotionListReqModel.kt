package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

/**
 * Query values for the promotion list call; app_gubun defaults to 2 like the other request models.
 */
data class PromotionListReqModel(
    @SerializedName("user_no")
    var user_no: Int = 0,
    @SerializedName("page")
    var page: Int = 1,
    @SerializedName("page_cnt")
    var page_cnt: Int = 20,
    @SerializedName("app_gubun")
    var app_gubun: Int = 2,
    @SerializedName("type")
    var type: Int = 0,
)
