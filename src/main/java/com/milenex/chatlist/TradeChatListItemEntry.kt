/*
 * Draws one trade chat row in a lazy list, with clickable content and a light gray divider below
 * it.
 */
package com.milenex.chatlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.milenex.data.ChatListType
import com.milenex.data.TradeChatListItem
import com.milenex.designsystem.component.noInteractionClickable

@Composable
fun LazyItemScope.TradeChatListItemEntry(
    items: List<TradeChatListItem>,
    index: Int,
    context: Context,
    onClickChatDetail: (ChatListType) -> Unit,
) {
    // The index must be inside items, or this throws.
    val chat = items[index]
    // Keyed on the chat, the context and the callback, so recomposition reuses one handler and
    // builds a new one only when any of these change.
    val onClick = remember(chat, context, onClickChatDetail) {
        TradeChatClickHandler(chat, context, onClickChatDetail)
    }
    TradeChatListItemContent(
        Modifier.noInteractionClickable(onClick),
        chat,
    )
    HorizontalDivider(color = Color.LightGray)
}
