/*
 * Gson request fields for the promotion count call: the user number, and app_gubun, which defaults
 * to 2.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

data class PromotionListCountReqModel(
    @SerializedName("user_no")
    var user_no: Int = 0,
    @SerializedName("app_gubun")
    var app_gubun: Int = 2,
)
