/*
 * Holds one trade chat room's data as a plain value with no behaviour: its participants, exit
 * markers, unread counts, product, price and images.
 */
package com.milenex.chatdetail.manager

import kotlinx.serialization.Serializable

/**
 * kotlinx serialization matches JSON keys to these snake_case names; every field but no accepts
 * null, yet with no defaults each key must be present unless the Json configuration relaxes that.
 */
@Serializable
data class TradeChatRoomDto (
    val no : Long,                 // 채팅방번호
    val trade_no : Long?,          // 요청거래번호
    val recipient_no : Long?,      // 수신회원(?)
    val sender_no : Long?,         // 발신회원(?)
    val create_date : String?,     // 생성일
    val recipient_exit : String?,
    val sender_exit : String?,
    val unread_cnt : Long?,
    val recipient_unread_cnt : Long?,
    val sender_unread_cnt : Long?,
    val product_name : String?,
    val img_path : String?,
    val img_path3 : String?,
    val price : Double?,
    val flag : Long?,
    val nickname : String?,
    val user_img_path : String?,
    val sel_nick_name : String?,
    val sel_img : String?,
    val buy_nick_name : String?,
    val buy_img : String?,
    val update_date : String?,
): java.io.Serializable {

}
