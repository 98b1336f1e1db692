/*
 * Keeps the picker's view model and title bar in step with the ViewPager2 page. Page 0 is the
 * friends tab, and any other position is treated as the chat tab. On each selection it records the
 * new tab, refreshes that tab's state, and sets the confirm label, footer visibility and
 * empty-state message from the view model.
 */
package com.kakao.sdk.friend.core.picker2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.event.TabState

class PickerPageChangeListener(private val fragment: PickerTabFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        with(fragment) {
            viewModel.apply {
                // Selecting the current page again keeps the selection flag; switching pages
                // resets it to false before currentTab moves.
                if (position != currentTab) {
                    selectionChanged.value = false
                    currentTab = position
                }

                // The if-expression sets the chosen tab's state to CLEARED and returns that same
                // holder, which is then set to READY. So the state always passes through CLEARED,
                // and the other tab's state is left untouched.
                if (position == 0) {
                    friendsTabState.value = TabState.CLEARED
                    friendsTabState
                } else {
                    chatTabState.value = TabState.CLEARED
                    chatTabState
                }.value = TabState.READY

                if (position == 0) {
                    // binding!! throws NullPointerException if a page change arrives while binding
                    // is null.
                    binding!!.titleBar.apply {
                        confirmButton.text = getString(R.string.ok)
                        // On the friends tab the footer shows only while the confirm button is
                        // enabled.
                        footerContainer.visibility =
                            if (confirmButton.isEnabled) View.VISIBLE else View.GONE
                        if (friendEmptyError.value != null) {
                            setEmptyMessage(
                                getString(R.string.empty_friend_message),
                                View.VISIBLE
                            )
                        } else {
                            setEmptyMessage("", View.GONE)
                        }
                    }
                } else {
                    binding!!.titleBar.apply {
                        confirmButton.text = getString(
                            if (isNextMode) R.string.next else R.string.ok
                        )
                        footerContainer.visibility = View.GONE
                        if (chatEmptyError.value != null) {
                            setEmptyMessage(
                                getString(R.string.empty_chat_message),
                                View.VISIBLE
                            )
                        } else {
                            setEmptyMessage("", View.GONE)
                        }
                    }
                }
            }
        }
    }
}
