package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only app_kind and brand_name may be absent from the JSON; every other key must be present, possibly as null,
 * unless the Json config relaxes this. bookmarkFlag has no SerialName, so it reads the camelCase
 * key.
 */
@Serializable
data class ResponseTrade(
    val no: Int,
    @SerialName("user_no")
    val userNo: Int,
    @SerialName("user_nickname")
    val userNickname: String?,
    @SerialName("user_img")
    val userImg: String?,
    val category: Int?,
    val title: String?,
    @SerialName("img_path")
    val imgPath: String?,
    @SerialName("img_path3")
    val imgPath3: String?,
    @SerialName("product_name")
    val productName: String?,
    val content: String?,
    @SerialName("img_cnt")
    val imgCnt: Int?,
    val price: Double?,
    val country: String?,
    val bargain: Int?,
    @SerialName("trade_condition")
    val tradeCondition: Int?,
    val certify: Int?,
    @SerialName("like_flag")
    val likeFlag: Int?,
    @SerialName("like_cnt")
    val likeCnt: Int?,
    @SerialName("create_date")
    val createDate: String?,
    @SerialName("badge_no")
    val badgeNo: Int?,
    @SerialName("img_path_back")
    val imgPathBack: String?,
    @SerialName("pageviews_cnt")
    val pageViewsCnt: Int?,
    val flag: Int?,
    val bookmarkFlag: Int?,
    @SerialName("app_kind")
    val appFlag: Int? = null,
    @SerialName("brand_name")
    val brandName: String? = null,
)
