package com.milenex.chatlist

import com.milenex.data.PersonalChatListItem

class PersonalChatItemContentType(private val items: List<PersonalChatListItem>) : (Int) -> Any? {
    // The item is read for its index check; all items share the null content type
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index falls outside items.
        items[index]
        return null
    }
}
