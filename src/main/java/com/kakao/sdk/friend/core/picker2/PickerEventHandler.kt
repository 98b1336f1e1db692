/*
 * Handles friend selection and deselection events from the picker. For each one it redraws the
 * matching row in the host fragment's list adapter, animates the footer, and mirrors the selection
 * in the picker view model while tab 1 is current. The handler is itself a PickerEvent function:
 * it reads the host's adapter, footer binding and view model on each call, and ignores every other
 * event.
 */
package com.kakao.sdk.friend.core.picker2

import com.kakao.sdk.friend.core.event.FriendDeselectedEvent
import com.kakao.sdk.friend.core.event.FriendSelectedEvent
import com.kakao.sdk.friend.core.event.PickerEvent
import com.kakao.sdk.friend.core.ui.ViewAnimationUtil

class PickerEventHandler(private val host: PickerPageFragment) :
    (PickerEvent) -> Unit {
    override fun invoke(event: PickerEvent) {
        when (event) {
      is FriendSelectedEvent -> {
        with(host.friendListAdapter.value) {
                    val index = items.indexOf(event.chatRoom)
                    // indexOf gives -1 when the chat room is not among the adapter's current
                    // items, so no row is notified.
                    if (index > -1) {
                        notifyItemChanged(index)
                    }
                }
                host.footerBinding?.let { footerBinding ->
                    ViewAnimationUtil.animateFooter(footerBinding, true, 1)
                }
                host.pickerViewModel?.apply {
                    // Only tab 1 updates selectionChanged; on any other tab the flag keeps its
                    // previous value.
                    if (currentTab == 1) {
                        selectionChanged.value = true
                    }
                }
            }
            is FriendDeselectedEvent -> {
        with(host.friendListAdapter.value) {
                    val index = items.indexOf(event.chatRoom)
                    if (index > -1) {
                        notifyItemChanged(index)
                    }
                }
                host.footerBinding?.let { footerBinding ->
                    ViewAnimationUtil.animateFooter(footerBinding, true, 0)
                }
                host.pickerViewModel?.apply {
                    if (currentTab == 1) {
                        selectionChanged.value = false
                    }
                }
            }
            else -> Unit
        }
    }
}
