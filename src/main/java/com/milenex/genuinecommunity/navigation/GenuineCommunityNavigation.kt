/*
 * Each helper wraps a destination in a route object and hands it to safeCommunityNavigate. That
 * function navigates at once when the current back stack entry is at least STARTED. Otherwise it
 * logs, waits delayMillis on the main dispatcher and tries exactly once more, logging again if the
 * entry is still not ready. A request made while the screen is stopped or not yet started is
 * therefore deferred rather than sent to the NavController immediately.
 */
package com.milenex.genuinecommunity.navigation

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun NavController.navigateToCommunityDetail(
    communityType: CommunityType,
    url: String
) {
    safeCommunityNavigate(GenuineCommunityToOtherRoute.CommunityDetail(communityType, url))
}
/**
 * postNo and userNo may be null and go into the route unchanged.
 */
fun NavController.navigateToCommunityWrite(
    communityType: CommunityType,
    postNo: Int?,
    userNo: Int?
) {
    safeCommunityNavigate(GenuineCommunityToOtherRoute.CommunityWrite(communityType, postNo, userNo))
}

fun NavController.navigateToCommonWebView(
    url: String
) {
    safeCommunityNavigate(GenuineCommunityToOtherRoute.CommonWebView(url))
}

fun NavController.navigateToChatDetail(
    url: String,
    chatListType: ChatListType?
) {
    safeCommunityNavigate(GenuineCommunityToOtherRoute.ChatDetail(url, chatListType))
}

fun NavController.navigateToChatList(
    chatListType: ChatListType
) {
    safeCommunityNavigate(GenuineCommunityToOtherRoute.ChatList(chatListType))
}

/**
 * With the default delay of 1000 ms and a single retry, the request is dropped unless the entry
 * reaches STARTED within about one second.
 */
fun NavController.safeCommunityNavigate(route: GenuineCommunityNavigationRoute, delayMillis: Long = 1000L) {
    val currentEntry = currentBackStackEntry

    // 현재 BackStackEntry가 유효한 상태인지 확인
    if (currentEntry != null && currentEntry.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
        navigate(route)
    } else {
        Log.e("NavigationError", "Cannot navigate: Current BackStackEntry is not in a valid state. Retrying in $delayMillis ms.")

        // 코루틴 생성 및 지연 후 재시도
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            // Re-checks the entry captured before the delay, or, when none was captured, the
            // entry that is current at retry time.
            if ((currentEntry ?: currentBackStackEntry)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                navigate(route)
            } else {
                Log.e("NavigationError", "Retry failed: BackStackEntry is still not in a valid state.")
            }
        }
    }
}
