/*
 * Turns picker navigation events into UI actions on the host fragment. A search that starts or
 * finishes scrolls the friend list to the top, an open-chat event pushes a ChatPickerFragment
 * carrying the event's params, and a close event finishes the activity and clears the search
 * session. Failing to reach the activity is logged, and when opening it is also reported through
 * the host's handleError; other events are ignored.
 */
package com.kakao.sdk.friend.core.picker2

import android.os.Bundle
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.data.PickerDataSource
import com.kakao.sdk.friend.core.event.CloseEvent
import com.kakao.sdk.friend.core.event.OpenChatEvent
import com.kakao.sdk.friend.core.event.PickerEvent
import com.kakao.sdk.friend.core.event.SearchState
import com.kakao.sdk.friend.core.event.SearchStateChange

class PickerEventObserver(private val host: PickerPageFragment) :
    (PickerEvent) -> Unit {
    override fun invoke(event: PickerEvent) {
        when (event) {
      is SearchStateChange -> {
        if (event.state == SearchState.SEARCHING || event.state == SearchState.DONE) {
                    host.friendsListBinding?.recyclerView?.scrollToPosition(0)
                }
            }
            is OpenChatEvent -> {
        val param = Bundle()
        // The params go under the same key that PickerSettingProvider reads back from fragment
        // arguments.
        param.putParcelable("key.picker.setting", event.params)
        val chatPicker =
          ChatPickerFragment()
        chatPicker.arguments = param
                try {
                    // requireActivity throws IllegalStateException when the host is detached, and
                    // the catch turns that into a ClientError. addToBackStack lets Back pop the
                    // chat picker and play the last two animations.
                    host.requireActivity().supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.kakao_sdk_fragment_slide_in,
                            R.anim.kakao_sdk_fragment_fade_out,
                            R.anim.kakao_sdk_fragment_fade_in,
                            R.anim.kakao_sdk_fragment_slide_out
                        )
                        .replace(R.id.fragment_container, chatPicker)
                        .addToBackStack(null)
                        .commit()
                } catch (e: IllegalStateException) {
                    val message = "ChatPickerFragment not attached to an activity."
                    SdkLog.e(message)
                    host.handleError(ClientError(ClientErrorCause.IllegalState, e.message ?: ""))
                }
            }
            is CloseEvent -> {
                host.activity?.finish() ?: SdkLog.e("ChatPickerFragment not attached to an activity.")
                // The session is cleared whether or not there was an activity to finish; the cast
                // throws ClassCastException if the data source is not a PickerDataSource.
                host.friendSearchViewModel.value.apply {
          val source = dataSource as PickerDataSource
                    source.clearSession(sessionInfo.id)
                }
            }
            else -> Unit
        }
    }
}
