/*
 * Click action for a personal chat row. It serializes the chat to JSON, stores it under
 * CHAT_DATA_PERSONAL, and only then calls back with PERSONAL, so the saved chat is already written
 * when the callback runs.
 */
package com.milenex.chatlist

import android.content.Context
import com.milenex.data.ChatListType
import com.milenex.data.PersonalChatListItem
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.serialization.json.Json

class PersonalChatClickHandler(
    private val chat: PersonalChatListItem,
    private val context: Context,
    private val onClickChatDetail: (ChatListType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val jsonString = Json.encodeToString(PersonalChatListItem.serializer(), chat)
        HTSharedPreference.putSharedPreference(
            context,
            "CHAT_DATA_PERSONAL",
            jsonString,
        )
        onClickChatDetail(ChatListType.PERSONAL)
    }
}
