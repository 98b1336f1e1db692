/*
 * Provides NavController extension functions that each wrap their arguments in a
 * WholeNavigationToOuterRoute value and pass it to safeWholeNavigate. That helper is the single
 * gate for navigation here. It navigates at once when the current back stack entry is at least
 * STARTED. Otherwise it waits and checks that same entry once more, then either navigates or gives
 * up. None of the wrappers changes the one-second default delay, and only the promotion landing
 * wrapper forwards NavOptions.
 */
package com.milenex.whole.navigation

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.CustomerCenterType
import com.milenex.data.CustomerTermsType
import com.milenex.data.ETCType
import com.milenex.data.EventType
import com.milenex.data.HiddentagSNSType
import com.milenex.data.HiddentagServiceType
import com.milenex.data.RankingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coordinates and identifiers arrive as strings and go into the route unchanged, in the same order
 * as the parameters.
 */
fun NavController.navigateToWorldMap(
    lang: String,
    uuid: String,
    lat: String,
    lng: String,
    userNo: String
) {
    safeWholeNavigate(
        WholeNavigationToOuterRoute.WorldMap(
            lang,
            uuid,
            lat,
            lng,
            userNo
        )
    )
}

fun NavController.navigateToMyLabels() {
    safeWholeNavigate(WholeNavigationToOuterRoute.MyLabels)
}
fun NavController.navigateToHistoryDetail(iqrIndex: Int, iqrCategory: Int, data: String, condition: Int) {
    safeWholeNavigate(
        WholeNavigationToOuterRoute.HistoryDetail(
            iqrIndex,
            iqrCategory,
            data,
            condition
        )
    )
}
fun NavController.navigateToBadges() {
    safeWholeNavigate(WholeNavigationToOuterRoute.Badges)
}

fun NavController.navigateToFakeReport() {
    safeWholeNavigate(WholeNavigationToOuterRoute.FakeReport)
}

fun NavController.navigateToPreferredCategory() {
    safeWholeNavigate(WholeNavigationToOuterRoute.PreferredCategory)
}

fun NavController.navigateToBookMark() {
    safeWholeNavigate(WholeNavigationToOuterRoute.BookMark)
}

fun NavController.navigateToPromotion() {
    safeWholeNavigate(WholeNavigationToOuterRoute.PromotionList)
}
fun NavController.navigateToPromotionDetailWebView(path: String, detail:String, isPart:Boolean) {
    safeWholeNavigate(
        WholeNavigationToOuterRoute.PromotionDetailWebView(
            path,
            detail,
            isPart
        )
    )
}
fun NavController.navigateToMagazine() {
    safeWholeNavigate(WholeNavigationToOuterRoute.MagazineList)
}

fun NavController.navigateToEvent(eventType: EventType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.EventDetail(eventType))
}
fun NavController.navigateToChatList(chatListType: ChatListType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.ChatList(chatListType))
}

fun NavController.navigateToCommunityDetail(communityType: CommunityType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.CommunityDetail(communityType))
}
fun NavController.navigateToRanking(rankingType: RankingType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.RankingList(rankingType))
}

fun NavController.navigateToHiddenTagService(serviceType: HiddentagServiceType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.HiddenTagServiceDetail(serviceType))
}

fun NavController.navigateToHiddenTagSNS(snsType: HiddentagSNSType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.HiddenTagSNSDetail(snsType))
}

fun NavController.navigateToCustomerCenter(customerCenterType: CustomerCenterType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.CustomerCenterDetail(customerCenterType))
}

fun NavController.navigateToCustomerCenterReport(customerCenterType: CustomerCenterType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.CustomerCenterReportDetail(customerCenterType))
}

fun NavController.navigateToETC(etcType: ETCType) {
    safeWholeNavigate(WholeNavigationToOuterRoute.ETCDetail(etcType))
}

fun NavController.navigateToCustomerCenterTermsWebView(customerTermsType: CustomerTermsType) {
    safeWholeNavigate(
        WholeNavigationToOuterRoute.CustomerCenterTermsWebView(
            customerTermsType
        )
    )
}

fun NavController.navigateToNotificationList() {
    safeWholeNavigate(WholeNavigationToOuterRoute.NotificationList)
}

fun NavController.navigateToNotificationDetail(id : Long ) {
    safeWholeNavigate(WholeNavigationToOuterRoute.NotificationDetail(id))
}

fun NavController.navigateToChatDetail(url: String, chatListType: ChatListType?) {
    safeWholeNavigate(
        WholeNavigationToOuterRoute.ChatDetail(
            url,
            chatListType
        )
    )
}


/**
 * postNo and userNo default to null, so callers can leave them out, and they reach the route as
 * null rather than being filled in here.
 */
fun NavController.navigateToCommunityWrite(communityType: CommunityType, postNo: Int? = null, userNo: Int? = null) {
    safeWholeNavigate(
        WholeNavigationToOuterRoute.CommunityWrite(
            communityType,
            postNo,
            userNo
        )
    )

}

fun NavController.navigateToSetting() {
    safeWholeNavigate(WholeNavigationToOuterRoute.Setting)
}

fun NavController.navigateToCommonWebView(url: String) {
    safeWholeNavigate(WholeNavigationToOuterRoute.CommonWebView(url))
}

fun NavController.navigateToPromotionParticipate(id: Long) {
    safeWholeNavigate(WholeNavigationToOuterRoute.PromotionParticipate(id))
}

fun NavController.navigateWithLinkURL(linkURL: String) {
    safeWholeNavigate(WholeNavigationToOuterRoute.MoveWithLinkURL(linkURL))
}


/**
 * This is the one wrapper that forwards navOptions. The other arguments, including the nullable
 * pushTokenInfoNo, userMasterNo and gpsData, go straight into the route.
 */
fun NavController.navigateToPromotionLanding(promotionId: Int, pushTokenInfoNo: Int?, userAddress: String, userBirthYear: String, userContact: String, userMasterNo: String?, userName: String, gpsData: String?, navOptions: NavOptions?) {
    safeWholeNavigate(WholeNavigationToOuterRoute.PromotionLanding(promotionId, pushTokenInfoNo, userAddress, userBirthYear, userContact, userMasterNo, userName, gpsData), navOptions = navOptions)
}


/**
 * Navigates to route only when the current entry is at least STARTED, and otherwise retries once
 * after delayMillis. With the default 1000 ms, a call made while the entry is still CREATED
 * navigates about one second later if that entry has reached STARTED by then. If it has not, the
 * request is dropped with a log line, and no further attempt is scheduled.
 */
internal fun NavController.safeWholeNavigate(
    route: WholeNavigationRoute,
    delayMillis: Long = 1000L,
    navOptions: NavOptions? = null
) {
    // lifecycle 상태 확인
    val currentBackStackEntry = currentBackStackEntry
    // The local val shadows the NavController property, so the entry captured here is the one
    // checked again after the delay, even if the back stack changes in between.
    val lifeCycleEntry = currentBackStackEntry?.lifecycle
    // STARTED and RESUMED both pass, while a null entry, as with an empty back stack, counts as
    // not ready.
    val isResume = lifeCycleEntry?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

    if (isResume) {
        navigate(route, navOptions = navOptions)
    } else {
        // 딜레이 후 같은 BackStackEntry 상태를 다시 확인해서 이동
        Log.e("NavigationError", "Cannot navigate: Current BackStackEntry is not in a valid state. Retrying in $delayMillis ms.")
        // A new scope on the main thread runs the delayed retry, so this function returns at once
        // and the caller cannot tell whether navigation happened later.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            // Because the captured entry is what gets checked, a null entry fails here as well and
            // that navigation request is lost.
            if (currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true ) {
                navigate(route, navOptions = navOptions)
            } else {
                // Reaching this branch ends the request: nothing is queued or retried again.
                Log.e("NavigationError", "Retry failed: BackStackEntry is still not in a valid state.")
            }
        }
    }
}
