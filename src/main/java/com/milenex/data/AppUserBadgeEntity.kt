/*
 * Serializable model of one user badge, with a colour image path and a gray image path, as read
 * from JSON.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppUserBadgeEntity(
    val no: Long?,
    val name: String?,
    val content: String?,
    val compensation: String?,

    @SerialName("img_path")
    val imgPath: String?,

    @SerialName("img_path_gray")
    val imgPathGray: String?,

    @SerialName("album_flag")
    val albumFlag: Long?,

    @SerialName("back_flag")
    val backFlag: Long?,

    @SerialName("badge_no")
    val badgeNo: Long?
)
