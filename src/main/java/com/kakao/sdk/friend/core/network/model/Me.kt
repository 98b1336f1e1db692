/*
 * Holds a user's required id and uuid, plus an optional nickname and thumbnail that default to
 * null when their JSON keys are absent.
 */
package com.kakao.sdk.friend.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Me(
    val id: Long,
    val uuid: String,
    @SerialName("profile_nickname")
    val profileNickname: String? = null,
    @SerialName("profile_thumbnail_image")
    val profileThumbnailImage: String? = null,
)
