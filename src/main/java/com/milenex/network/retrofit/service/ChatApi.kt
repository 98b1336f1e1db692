/*
 * Declares two GET calls that load a user's chat rooms, one for personal chats and one for trade
 * chats. Both send the user number as the userNo query and return a ChatListEntity typed by that
 * list's item class.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.ChatListEntity
import com.milenex.data.PersonalChatListItem
import com.milenex.data.TradeChatListItem
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ChatApi {

    // 개인 채팅
    @GET("/api/app/chat/roomList")
    suspend fun fetchPersonalChatList(
        @Query("userNo") userMasterNo: String
    ): ApiResponse<HTApiResponse<ChatListEntity<PersonalChatListItem>>>

    // 거래 채팅
    @GET("/api/app/chat/tradeRoomList")
    suspend fun fetchTradeChatList(
        @Query("userNo") userMasterNo: String
    ): ApiResponse<HTApiResponse<ChatListEntity<TradeChatListItem>>>


}
