/*
 * Builds a typed route for each home destination and passes it to safeHomeNavigate. That function
 * navigates at once when the current back stack entry is at least STARTED. Otherwise it logs,
 * waits delayMillis on the main dispatcher, checks again, and then either navigates or logs a
 * failed retry.
 */
package com.milenex.home.navigation

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.RankingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each helper below only forwards its arguments into the matching route and uses the default
 * one-second retry delay.
 */
fun NavController.navigateToCommunityList(url: String) =
    safeHomeNavigate(HomeToOtherRoute.CommunityList(url))

fun NavController.navigateToCommunityDetail(communityType: CommunityType, url: String) =
    safeHomeNavigate(HomeToOtherRoute.CommunityDetail(communityType, url))

/**
 * postNo and userNo default to null, so callers may pass neither, either or both.
 */
fun NavController.navigateToCommunityWrite(communityType: CommunityType, postNo: Int? = null, userNo: Int? = null) =
    safeHomeNavigate(HomeToOtherRoute.CommunityWrite(communityType, postNo, userNo))

fun NavController.navigateToChatDetail(url: String, chatListType: ChatListType?) =
    safeHomeNavigate(HomeToOtherRoute.ChatDetail(url, chatListType))

fun NavController.navigateToChatList(type: ChatListType) =
    safeHomeNavigate(HomeToOtherRoute.ChatList(type))

fun NavController.navigateToRankingList(rankingType: RankingType?, url: String) =
    safeHomeNavigate(HomeToOtherRoute.RankingList(rankingType, url))

fun NavController.navigateToNotificationList() =
    safeHomeNavigate(HomeToOtherRoute.NotificationList)

fun NavController.navigateToFakeReport() =
    safeHomeNavigate(HomeToOtherRoute.FakeReport)

fun NavController.navigateToSetting() =
    safeHomeNavigate(HomeToOtherRoute.Setting)

fun NavController.safeHomeNavigate(
    route: HomeNavigationRoute,
    delayMillis: Long = 1000L,
) {
    // Captured once, so the retry after the delay rechecks this same entry rather than whichever
    // entry is current by then.
    val currentBackStackEntry = currentBackStackEntry

    // 초기 상태 확인
    if (currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
        navigate(route)
    } else {
        // 상태가 적합하지 않을 경우 예외를 발생시키지 않고 처리
        Log.e(
            "NavigationError",
            "Cannot navigate: Current BackStackEntry is not in a valid state. Retrying in $delayMillis ms."
        )

        // delayMillis 후 다시 상태를 확인하고 네비게이션 시도
        CoroutineScope(Dispatchers.Main).launch {
            // With the default, the second check runs about 1000 ms after the first, and only one
            // retry is made.
            delay(delayMillis)

            // 대기 후 상태 확인 및 네비게이션
            if (currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                navigate(route)
            } else {
                Log.e(
                    "NavigationError",
                    "Retry failed: BackStackEntry is still not in a valid state."
                )
            }
        }
    }
}
