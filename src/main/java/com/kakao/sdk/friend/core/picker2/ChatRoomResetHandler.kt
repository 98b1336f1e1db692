/*
 * Ignores the passed chat room and clears the current selection on the fragment's view model.
 */
package com.kakao.sdk.friend.core.picker2

import com.kakao.sdk.friend.core.picker.ChatRoom

internal class ChatRoomResetHandler(
    private val fragment: ChatPickerFragment,
) : (ChatRoom) -> Unit {
    override fun invoke(chat: ChatRoom) {
        fragment.viewModel.value.apply {
            resetSelection()
        }
    }
}
