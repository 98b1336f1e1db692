/*
 * Maps a JSON object with snake_case keys to an image record holding up to three nullable image
 * paths.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Having no default values, each field's key must appear in the JSON, even for nullable fields,
 * unless the Json configuration relaxes this.
 */
@Serializable
data class ImageDto(
    val no: Int,
    @SerialName("debate_no")
    val debateNo: Int?,
    @SerialName("img_path")
    val imgPath: String?,
    @SerialName("img_path2")
    val imgPath2: String?,
    @SerialName("img_path3")
    val imgPath3: String?,
    @SerialName("create_date")
    val createDate: String?
)
