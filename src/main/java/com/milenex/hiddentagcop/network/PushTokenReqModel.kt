/*
 * Gson body for a push token request; user_no is an Int here, while PromotionScanReqModel uses a
 * Long.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

data class PushTokenReqModel(
    @SerializedName("user_no")
    var user_no: Int = 0,

    @SerializedName("app_gubun")
    var app_gubun: Int = 2,
    @SerializedName("fcm_token")
    var fcm_token: String = ""
)
