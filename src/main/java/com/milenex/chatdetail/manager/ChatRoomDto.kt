package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so renaming one changes what is read. Only no
 * rejects null. java.io.Serializable also allows Java object streams.
 */
@Serializable
data class ChatRoomDto(
    val no: Long, //채팅방 pk
    val recipient_no: Long?, // 채팅방에 들어와있는 사람의 회원번호
    val sender_no: Long?,   // 채팅방 주인의 회원번호
    val create_date: String?,   // 채팅방 생성일
    val recipient_exit: String?,    // 채팅방에 들어온 사람의 채팅방 나가기 여부
    val sender_exit: String?,   // 채팅방 주인의 채팅방 나가기 여부
    val unread_cnt: Long?,  // 안 읽음 상태
    val recipient_unread_cnt: Long?, // 상대방이 읽지 않은 채팅 수
    val sender_unread_cnt: Long?, // 내가 읽지 않은 채팅 수
    val nickname: String?, // 채팅방에 참여한 상대방 닉네임 // 내가 생성한 채팅이 아닌 경우에만 가져옴
    val user_img_path: String?, // 채팅방에 참여한 상대방 아이콘 // 내가 생성한 채팅이 아닌 경우에만 가져옴
    val sender_nick_name: String?,
    val sender_img: String?,
    val recipient_nick_name: String?,
    val recipient_img: String?,
    val update_date: String?
): java.io.Serializable
