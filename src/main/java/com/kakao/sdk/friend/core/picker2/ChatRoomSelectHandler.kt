/*
 * Makes the given chat room the single selection: clears any earlier one, flags the equal item in
 * the list, and publishes a selected event.
 */
package com.kakao.sdk.friend.core.picker2

import com.kakao.sdk.friend.core.event.FriendSelectedEvent
import com.kakao.sdk.friend.core.picker.ChatRoom

internal class ChatRoomSelectHandler(
    private val fragment: ChatPickerFragment,
) : (ChatRoom) -> Unit {
    override fun invoke(chatParams: ChatRoom) {
        with(fragment.viewModel.value) {
            // Resetting first keeps at most one item flagged.
            if (selected != null) {
                resetSelection()
            }
            selected = chatParams
            (items.firstOrNull { it == chatParams } as ChatRoom).selected = true

            selectedEvent.value = FriendSelectedEvent(chatParams)
        }
    }
}
