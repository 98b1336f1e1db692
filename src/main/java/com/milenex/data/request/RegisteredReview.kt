/*
 * Holds one review record for kotlinx.serialization, mapping snake_case JSON keys such as
 * brand_name onto camelCase properties.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only no is non-nullable, so the other fields accept JSON null; createDate and bookmarkFlag use
 * their property names as keys.
 */
@Serializable
data class RegisteredReview(
    val no: Int,
    val score: Int?,
    @SerialName("brand_name") val brandName: String?,
    val content: String?,
    @SerialName("img_path") val imgPath: String?,
    @SerialName("user_nickname") val userNickname: String?,
    val createDate: String?,
    @SerialName("flag_img") val flagImg: String?,
    val bookmarkFlag: Int?
)
