/*
 * Wraps the root NavHostController to report the current bottom tab and to switch tabs, and adds
 * NavController extensions for individual screens. Each extension builds a route object from its
 * arguments and passes it to safeCommonNavigate or safeMyPageNavigate. Those two helpers navigate
 * at once when the current back stack entry is at least STARTED. Otherwise they log an error and
 * retry once on the main thread after a delay, 1000 ms by default. Only the common helper forwards
 * NavOptions.
 */
package com.milenex.hiddentagcop.main.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.milenex.data.LoginType
import com.milenex.mypage.navigation.MyPageNavigateMainRoute
import com.milenex.mypage.navigation.MyPageNavigationRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [NavHostController]를 감싸 제어하는 클래스
 */
class MainNavigator(val rootNavController: NavHostController) {

    /**
     * 현재 하단 탭을 반환
     */
    val currentTab: MainBottomTab?
        @Composable get() {
            // Reading the entry as Compose state makes callers recompose when the destination
            // changes; with no entry or no route, null is passed on to findByRoute.
            val currentRoute = rootNavController.currentBackStackEntryAsState().value?.destination?.route
            return MainBottomTab.findByRoute(currentRoute)
        }

    /**
     * 루트 그래프의 시작 목적지까지 백스택을 정리하고 하단 탭에 매핑되는 목적지로 이동하는 함수
     */
    fun navigateTo(tab: MainBottomTab) {
        rootNavController.navigate(tab.route) {
            // Pops every entry above the root graph's start destination so tab switches do not
            // stack screens, and saveState keeps the popped screens' state.
            popUpTo(rootNavController.graph.startDestinationId) {
                saveState = true
            }

            // launchSingleTop prevents a second copy of a tab that is already on top; restoreState
            // brings back state saved when that tab was popped.
            launchSingleTop = true
            restoreState = true
        }
    }
}

/**
 * Only loginType and id are required; all four values travel inside the SignUp route.
 */
fun NavController.navigateToSignUp(
    loginType: LoginType,
    id: String,
    email: String = "",
    accessToken: String? = null,
) = safeCommonNavigate(
    route = CommonUserInfoRoutes.SignUp(
        loginType = loginType,
        id = id,
        email = email,
        accessToken = accessToken
    )
)

fun NavController.navigateToSignUpInput() = safeCommonNavigate(
    route = CommonUserInfoRoutes.SignUpInput
)

/**
 * Any NavOptions given here are applied on both the immediate path and the delayed retry.
 */
fun NavController.navigateToLogin(navOptions: NavOptions? = null) = safeCommonNavigate(
    route = CommonUserInfoRoutes.Login,
    navOptions = navOptions
)

/**
 * Uses safeMyPageNavigate because this route is a MyPageNavigationRoute rather than a
 * CommonRoutes.
 */
fun NavController.navigateToMyPage() = safeMyPageNavigate(
    route = MyPageNavigateMainRoute.Main
)

fun NavController.navigateToFindPassword() = safeCommonNavigate(
    route = CommonUserInfoRoutes.FindPassword
)

fun NavController.navigateToNotificationDetail(id: Long) = safeCommonNavigate(
    route = CommonPushNotificationRoutes.NotificationDetail(id)
)

fun NavController.navigateToPromotionParticipate(id: Long) = safeCommonNavigate(
    route = CommonPushNotificationRoutes.PromotionParticipate(id)
)

fun NavController.navigateWithLinkURL(
    linkURL: String,
) = safeCommonNavigate(
    route = CommonPushNotificationRoutes.MoveWithLinkURL(
        linkURL = linkURL
    )
)

/**
 * promotionId is stored as promotionInfoNo in the route; the nullable pushTokenInfoNo and
 * userMasterNo pass through as given.
 */
fun NavController.navigateToPromotionLanding(
    promotionId: Int,
    pushTokenInfoNo: Int?,
    userAddress: String,
    userBirthYear: String,
    userContact: String,
    userMasterNo: String?,
    userName: String,
    navOptions: NavOptions?
) = safeCommonNavigate(
    route = CommonPushNotificationRoutes.PromotionLanding(
        promotionInfoNo = promotionId,
        pushTokenInfoNo = pushTokenInfoNo,
        userAddress = userAddress,
        userBirthYear = userBirthYear,
        userContact = userContact,
        userMasterNo = userMasterNo,
        userName = userName
    ),
    navOptions = navOptions
)


/**
 * The navigator is remembered with its NavController, so the root graph (keyed on it) is not
 * rebuilt on every recomposition.
 */
@Composable
fun rememberMainNavigator(): MainNavigator {
    val navController = rememberNavController()
    return remember(navController) { MainNavigator(navController) }
}

/**
 * STARTED or RESUMED counts as valid; with the default delay, a failed check retries after 1000
 * ms, and a second failure is only logged.
 */
fun NavController.safeCommonNavigate(
    route: CommonRoutes,
    delayMillis: Long = 1000L,
    navOptions: NavOptions? = null
) {
    // With an empty back stack this is null, so the immediate path is skipped and the retry
    // checks whichever entry is current by then.
    val currentEntry = this.currentBackStackEntry
    val currentState = currentEntry?.lifecycle?.currentState

    // Lifecycle 상태 체크
    if (currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
        navigate(route, navOptions)
    } else {
        // 상태가 유효하지 않을 경우 Delay 후 재시도
        Log.e(
            "NavigationError",
            "Cannot navigate: Current BackStackEntry is not in a valid state. Retrying in $delayMillis ms."
        )
        // The retry runs on the main dispatcher, where NavController calls belong, in a newly
        // created scope rather than the caller's.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            // This re-checks the entry captured before the delay, or, when none was captured,
            // whichever entry is current by then.
            if ((currentEntry ?: currentBackStackEntry)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                // There is exactly one retry; if this check fails, the route is dropped.
                navigate(route, navOptions)
            } else {
                Log.e(
                    "NavigationError",
                    "Retry failed: BackStackEntry is still not in a valid state."
                )
            }
        }
    }
}

/**
 * Follows the same check-then-retry flow as safeCommonNavigate, but for MyPage routes and without
 * NavOptions.
 */
fun NavController.safeMyPageNavigate(
    route: MyPageNavigationRoute,
    delayMillis: Long = 1000L,
) {
    // When the back stack is empty, currentEntry is null; the immediate path is skipped and the
    // retry looks up the entry again.
    val currentEntry = this.currentBackStackEntry
    val currentState = currentEntry?.lifecycle?.currentState

    // Lifecycle 상태 체크
    if (currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
        navigate(route)
    } else {
        // 상태가 유효하지 않을 경우 Delay 후 재시도
        Log.e(
            "NavigationError",
            "Cannot navigate: Current BackStackEntry is not in a valid state. Retrying in $delayMillis ms."
        )
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            if ((currentEntry ?: currentBackStackEntry)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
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
