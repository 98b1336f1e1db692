package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Data class for result of Tip list API
@Serializable
data class TipResDataList(
    val no: Long?,
    val content: String?,

    @SerialName("user_no")
    val userNo: Long?,

    @SerialName("user_img")
    val userImg: String?,

    @SerialName("img_cnt")
    val imgCnt: Long?,

    val comment_cnt: Long?,
    val category: Long?,
    val like_cnt: Long?,
    val title: String?,
    val user_country: String?,
    val img_path: String?,
    val img_path2: String?,
    val img_path3: String?,
    val user_nickname: String?,
    val like_flag: Boolean?,
    @SerialName("createDate")
    val create_date: String?,
    val badge_no: Long?,
    val pageviews_cnt: Long?,
    val img_path_back: String?,
    val bookmarkFlag: Int?,

    // Optional; only encoded when set
    @SerialName("app_kind")
    val appFlag: Int? = null
)
