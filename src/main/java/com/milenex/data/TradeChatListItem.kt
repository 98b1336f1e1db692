package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One room of the trade chat list (/api/app/chat/tradeRoomList); keys as in [TradeChatRoomDto].
 */
@Serializable
data class TradeChatListItem(
    val no: Long,
    @SerialName("trade_no")
    val tradeNo: Long?,
    @SerialName("recipient_no")
    val recipientNo: Long?,
    @SerialName("sender_no")
    val senderNo: Long?,
    @SerialName("create_date")
    val createDate: String?,
    @SerialName("recipient_exit")
    val recipientExit: String?,
    @SerialName("sender_exit")
    val senderExit: String?,
    @SerialName("unread_cnt")
    val unreadCnt: Long?,
    @SerialName("recipient_unread_cnt")
    val recipientUnreadCnt: Long?,
    @SerialName("sender_unread_cnt")
    val senderUnreadCnt: Long?,
    @SerialName("product_name")
    val productName: String?,
    @SerialName("img_path")
    val imgPath: String?,
    @SerialName("img_path3")
    val imgPath3: String?,
    val price: Long?,
    @SerialName("flag")
    val tradeFlag: Long?,
    val nickname: String?,
    @SerialName("user_img_path")
    val userImgPath: String?,
    @SerialName("sel_nick_name")
    val selNickName: String?,
    @SerialName("sel_img")
    val selImg: String?,
    @SerialName("buy_nick_name")
    val buyNickName: String?,
    @SerialName("buy_img")
    val buyImg: String?,
    @SerialName("update_date")
    val updateDate: String?
)
