/*
 * Holds one trade chat room record, which kotlinx.serialization maps by its snake_case property
 * names and which Java object serialization can also carry.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * Only no is non-null, but since nothing has a default, default Json settings still require every
 * key when decoding.
 */
@Serializable
data class TradeChatRoomDto(
    val no: Long,
    val trade_no: Long?,
    val recipient_no: Long?,
    val sender_no: Long?,
    val create_date: String?,
    val recipient_exit: String?,
    val sender_exit: String?,
    val unread_cnt: Long?,
    val recipient_unread_cnt: Long?,
    val sender_unread_cnt: Long?,
    val product_name: String?,
    val img_path: String?,
    val img_path3: String?,
    val price: Long?,
    val flag: Long?,
    val nickname: String?,
    val user_img_path: String?,
    val sel_nick_name: String?,
    val sel_img: String?,
    val buy_nick_name: String?,
    val buy_img: String?,
    val update_date: String?
): java.io.Serializable
