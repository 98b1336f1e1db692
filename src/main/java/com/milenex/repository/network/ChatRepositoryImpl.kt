/*
 * Implements ChatRepository over ChatApi, with each method wrapping a single API call in a cold
 * flow. The call runs again on every collection. It emits one list or throws, so collectors handle
 * failures through the flow's exception path.
 */
package com.milenex.repository.network

import com.milenex.data.PersonalChatListItem
import com.milenex.data.TradeChatListItem
import com.milenex.network.retrofit.service.ChatApi
import com.skydoves.sandwich.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChatRepositoryImpl(
    private val chatApi : ChatApi
) : ChatRepository{

    override fun fetchPersonalChatList(userMasterNo: String): Flow<List<PersonalChatListItem>> =
        flow {
            // Sandwich's getOrNull gives the parsed body on success and null on any failure, so
            // network and HTTP errors both reach the else branch.
            val response = chatApi.fetchPersonalChatList(userMasterNo).getOrNull()
            if (response != null && response.statusCode == 200){
                // A 200 body whose data or list is null emits an empty list rather than failing.
                emit(response.data?.list ?: listOf())
            }else{ throw(IllegalArgumentException("네트워크 오류가 발생하였습니다.")) }
        }

    override fun fetchTradingChatList(userMasterNo: String): Flow<List<TradeChatListItem>> =
        flow {
            val response = chatApi.fetchTradeChatList(userMasterNo).getOrNull()
            if (response != null && response.statusCode == 200){
                // Same handling as the personal list: a missing list becomes empty, and any
                // non-200 status throws the same IllegalArgumentException.
                emit(response.data?.list ?: listOf())
            }else{ throw(IllegalArgumentException("네트워크 오류가 발생하였습니다.")) }
        }


}
