/*
 * Holds one review image record as a kotlinx-serializable model, with snake_case JSON keys mapped
 * onto camelCase properties and room for three image paths. No property has a default, so decoding
 * expects every key, and all are val, so an instance never changes after creation. Equality and
 * hashing cover all six properties.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ImageData (
    val no : Int,
    @SerialName(value = "review_no")
    val reviewNo : Int?,
    @SerialName(value = "img_path")
    val imgPath : String?,
    @SerialName(value = "img_path2")
    val imgPath2 : String?,
    @SerialName(value = "img_path3")
    val imgPath3 : String?,
    @SerialName(value = "create_date")
    val createDate : String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageData) return false

        if (no != other.no) return false
        if (reviewNo != other.reviewNo) return false
        if (imgPath != other.imgPath) return false
        if (imgPath2 != other.imgPath2) return false
        if (imgPath3 != other.imgPath3) return false
        if (createDate != other.createDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = no
        // A null reviewNo adds the same 0 as a reviewNo of 0, so these collide in hashing while
        // equals still tells them apart.
        result = 31 * result + (reviewNo ?: 0)
        result = 31 * result + (imgPath?.hashCode() ?: 0)
        result = 31 * result + (imgPath2?.hashCode() ?: 0)
        result = 31 * result + (imgPath3?.hashCode() ?: 0)
        result = 31 * result + (createDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageData(no=$no, reviewNo=$reviewNo, imgPath=$imgPath, imgPath2=$imgPath2, imgPath3=$imgPath3, createDate=$createDate)"
    }


}
