/*
 * Models one brand review record for kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties through @SerialName.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrandReview (
    val no: Int,
    @SerialName("brand_no")
    val brandNo: Int?,
    val score: Int?,
    @SerialName("brand_name")
    val brandName: String?,
    val content: String?,
    @SerialName("user_no")
    val userNo: Int?,
    @SerialName("img_cnt")
    val imgCnt: Int?,
    val category: Int?,
    @SerialName("comment_cnt")
    val commentCnt: Int?,
    @SerialName("badge_no")
    val badgeNo: Int?,
    @SerialName("img_path_back")
    val imgPathBack: String?,
    @SerialName("like_cnt")
    val likeCnt: Int?,
    val title: String?,
    @SerialName("user_img")
    val userImg: String?,
    @SerialName("product_name")
    val productName: String?,
    @SerialName("like_flag")
    val likeFlag: Boolean?,
    @SerialName("user_country")
    val userCountry: String?,
    @SerialName("img_path3")
    val imgPath3: String?,
    @SerialName("img_path")
    val imgPath: String?,
    @SerialName("user_nickname")
    val userNickname: String?,
    val createDate: String?,
    @SerialName("pageviews_cnt")
    val pageviewsCnt: Int?,
    val bookmarkFlag: Int?,
    @SerialName("app_kind")
    val appFlag: Int? = null,
)
