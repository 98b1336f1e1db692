/*
 * Declares cold Flow streams that load a user's personal and trade chat lists by user master
 * number.
 */
package com.milenex.repository.network

import com.milenex.data.PersonalChatListItem
import com.milenex.data.TradeChatListItem
import kotlinx.coroutines.flow.Flow

interface ChatRepository{
    fun fetchPersonalChatList(userMasterNo : String): Flow<List<PersonalChatListItem>>
    fun fetchTradingChatList(userMasterNo : String) : Flow<List<TradeChatListItem>>
}
