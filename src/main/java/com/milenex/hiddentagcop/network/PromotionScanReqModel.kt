/*
 * Holds the JSON body of a promotion scan request; Gson writes each property under its
 * @SerializedName key, which here matches the property name.
 */
package com.milenex.hiddentagcop.network

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an instance can be built empty and its vars set later;
 * app_gubun starts at 2, other numbers at 0 and strings empty.
 */
data class PromotionScanReqModel(
    @SerializedName("os")
    var os: Int = 0,
    @SerializedName("lang")
    var lang: String = "",
    @SerializedName("gps")
    var gps: String = "",
    @SerializedName("imei")
    var imei: String = "",
    @SerializedName("scan_no")
    var scan_no: Int = 0,
    @SerializedName("user_no")
    var user_no: Long = 0,
    @SerializedName("address_n")
    var address_n: String = "",
    @SerializedName("address_a")
    var address_a: String = "",
    @SerializedName("address")
    var address: String = "",
    @SerializedName("iqr_category")
    var iqr_category: String = "",
    @SerializedName("server_gubun")
    var server_gubun: Int = 0,
    @SerializedName("app_gubun")
    var app_gubun: Int = 2,
    @SerializedName("uniq_time")
    var uniq_time: Int = 0,
    @SerializedName("fcm_token")
    var fcm_token: String = ""
)
