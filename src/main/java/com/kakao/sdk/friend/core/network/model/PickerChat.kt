/*
 * Models one chat entry, mapping snake_case JSON keys onto Kotlin properties through
 * kotlinx.serialization.
 */
package com.kakao.sdk.friend.core.network.model

import com.kakao.sdk.friend.core.model.PickerChatRoomType
import com.kakao.sdk.friend.core.model.PickerChatRoomTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, roomType and titleSource have no defaults, so JSON missing any of them fails to decode,
 * and roomType is read through PickerChatRoomTypeSerializer.
 */
@Serializable
internal data class PickerChat(
    val id: Long,
    val title: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("member_count")
    val memberCount: Int? = null,
    @SerialName("display_member_images")
    val displayMemberImages: List<String>? = null,
    @SerialName("chat_room_type")
    @Serializable(with = PickerChatRoomTypeSerializer::class)
    val roomType: PickerChatRoomType,
    @SerialName("title_source")
    val titleSource: String,
)
