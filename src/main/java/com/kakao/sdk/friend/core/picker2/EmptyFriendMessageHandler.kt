/*
 * Shows the empty-friend message on the tab fragment whenever an empty-selection error is present;
 * a null state blanks the text and hides the view with GONE.
 */
package com.kakao.sdk.friend.core.picker2

import android.view.View
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.event.EmptySelectionError

internal class EmptyFriendMessageHandler(
    private val fragment: PickerTabFragment,
) : (EmptySelectionError?) -> Unit {
    override fun invoke(state: EmptySelectionError?) {
        state?.let {
            fragment.setMessage(fragment.getString(R.string.empty_friend_message), View.VISIBLE)
        } ?: fragment.setMessage("", View.GONE)
    }

}
