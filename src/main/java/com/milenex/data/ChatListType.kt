/*
 * Maps the two chat list tabs to an int value, a string resource title, an image name kept as
 * plain text, an identifier and a url path; the companion resolves a tab from either the int value
 * or a url.
 */
package com.milenex.data

import com.milenex.designsystem.R

enum class ChatListType(
    val value: Int,
    val title: Int,
    val image: String,
    val identifier: String,
    val urlString: String,
) {
    PERSONAL(
        value = 0,
        title = R.string.chat_list_text_personal,
        image = "R.drawable.chat_personal",
        identifier = "chat_list_personal",
        urlString = "/chat/personal"
    ),
    TRADING(
        value = 1,
        title = R.string.chat_list_text_trading,
        image = "R.drawable.chat_trading",
        identifier = "chat_list_trading",
        urlString = "/chat/trading"
    );

    companion object {
        // Safe conversion from a value, null when none matches
        fun fromValue(value: Int): ChatListType? = values().find { it.value == value }

        // Chat type taken from a url
        fun fromUrlString(urlString: String): ChatListType? {
            // Substring match with PERSONAL tested first: "/chat/personal?id=3" yields PERSONAL,
            // while "/chat" alone matches neither path and yields null.
            return when {
                urlString.contains(PERSONAL.urlString) -> PERSONAL
                urlString.contains(TRADING.urlString) -> TRADING
                else -> null
            }
        }
    }
}
