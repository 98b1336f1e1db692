/*
 * Click action for a trade chat row. It serializes the chat to JSON, stores it under
 * CHAT_DATA_TRADE, and only then calls back with TRADING, so the saved chat is already written
 * when the callback runs.
 */
package com.milenex.chatlist

import android.content.Context
import com.milenex.data.ChatListType
import com.milenex.data.TradeChatListItem
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.serialization.json.Json

class TradeChatClickHandler(
    private val chat: TradeChatListItem,
    private val context: Context,
    private val onClickChatDetail: (ChatListType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val jsonString = Json.encodeToString(TradeChatListItem.serializer(), chat)
        HTSharedPreference.putSharedPreference(
            context,
            "CHAT_DATA_TRADE",
            jsonString,
        )
        onClickChatDetail(ChatListType.TRADING)
    }
}
