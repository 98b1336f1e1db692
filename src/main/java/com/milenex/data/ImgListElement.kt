/*
 * Holds one image record decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties; no is the only property that cannot be null.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImgListElement (
    val no: Long,

    @SerialName(value = "info_no")
    val infoNo: Long?,

    @SerialName(value = "img_path3")
    val imgPath3: String?,

    @SerialName(value = "img_path2")
    val imgPath2: String?,

    @SerialName(value = "img_path")
    val imgPath: String?,

    @SerialName(value = "create_date")
    val createDate: String?
)
