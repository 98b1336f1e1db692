/*
 * NavController extensions that build GenuineInsightToOtherRoute destinations for community
 * detail, community write and a common web view, then hand each one to safeInsightNavigate. That
 * function navigates at once only when the current back stack entry is at least STARTED. Otherwise
 * it logs an error and retries a single time on the main dispatcher after a delay.
 */
package com.milenex.genuineinsight.navigation

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.milenex.data.CommunityType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun NavController.navigateToCommunityDetail(
    communityType: CommunityType,
    url: String
) {
    safeInsightNavigate(GenuineInsightToOtherRoute.CommunityDetail(communityType, url))
}

fun NavController.navigateToCommunityWrite(
    communityType: CommunityType,
    postNo: Int?,
    userNo: Int?
) {
    // postNo and userNo may be null and go into the route unchanged.
    safeInsightNavigate(GenuineInsightToOtherRoute.CommunityWrite(communityType, postNo, userNo))
}

fun NavController.navigateToCommonWebView(
    url: String
) {
    safeInsightNavigate(GenuineInsightToOtherRoute.CommonWebView(url))
}

fun NavController.safeInsightNavigate(
    route: GenuineInsightNavigationRoute,
    delayMillis: Long = 1000L
) {
    val currentEntry = currentBackStackEntry
    // A null current entry fails this check; the retry then checks whichever entry is current.
    val isValidState = currentEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
    if (isValidState) {
        navigate(route)
    } else {
        Log.e("NavigationError", "Cannot navigate: Current BackStackEntry is not in a valid state. Retrying in $delayMillis ms.")
        // Retry once after the delay, checking the entry that was current at the first attempt
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            // If neither entry has reached STARTED by then, the route is dropped after logging,
            // and no further retry follows.
            if ((currentEntry ?: currentBackStackEntry)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                navigate(route)
            } else {
                Log.e("NavigationError", "Retry failed: BackStackEntry is still not in a valid state.")
            }
        }
    }
}
