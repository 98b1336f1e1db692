/*
 * Builds the insight tab's own navigation graph with four destinations: main, community detail,
 * community write and a common web view, all driven by one local NavController. Each screen gets
 * lambdas that either push a route on that controller or forward to the caller's callbacks for
 * destinations outside this graph. A pop trigger from NavigationPopTrigger lets a bottom bar tap
 * send this graph back toward Main, and the trigger is cleared once that is handled. Each
 * destination except the web view sets the bottom bar's visibility through the shared view model
 * when it is composed.
 */
package com.milenex.genuineinsight.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.communitydetail.CommunityDetailRoute
import com.milenex.data.CommunityType
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.fakereport.FakeReportRoute
import com.milenex.genuineinsight.GenuineInsightRoute

/**
 * The caller supplies padding and the outward callbacks, and the graph builder below captures
 * them.
 */
@Composable
fun GenuineInsightNavHost(
    navigationPopTrigger: NavigationPopTrigger,
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToLogin: () -> Unit,
    moveToMyPage: () -> Unit,
    moveToChatList: () -> Unit,
    moveToChatDetail: (url: String) -> Unit,
) {

    // This host alone owns the controller, and it is remembered so the back stack survives
    // recomposition.
    val controller = rememberNavController()

    // 인사이트 하단 바 눌리는 설정
    val isNeedPop by navigationPopTrigger.genuineInsightPopTrigger.observeAsState(false)
    // The effect below reads this state when it runs, so it sees the route current at that moment.
    val backStackEntry by controller.currentBackStackEntryAsState()
    // 상단 패딩 값 (현재 0으로 고정)
    val topPadding by remember { mutableIntStateOf(0) }

    // 메인 화면이 아니면 뒤로 이동하고, 처리되면 트리거를 초기화
    LaunchedEffect(isNeedPop) {
        // Example: if the bar is tapped on CommunityDetail pushed over Main, navigateUp pops to
        // Main and the trigger is cleared. On Main the route check short-circuits, so nothing is
        // popped but the trigger is still cleared.
        if (isNeedPop) {
            val route = backStackEntry?.destination?.route
            // The route is matched by substring against Main's string form. If navigateUp returns
            // false, nothing could be popped, and the effect returns with the trigger still true.
            if (route != null && !route.contains(GenuineInsightMainRoute.Main.toString()) && !controller.navigateUp()) {
                return@LaunchedEffect
            }
            // Resetting to false lets the next tap change the key again and relaunch the effect.
            navigationPopTrigger.setGenuineInsightPopTrigger(false)
        }
    }

    // The builder is rebuilt only when one of these keys changes, so the captured lambdas stay
    // current.
    val genuineInsightNavHost: NavGraphBuilder.() -> Unit = remember(
        bottomBarVM, padding, controller, moveToMyPage, moveToLogin, moveToSignUp, moveToChatList, moveToChatDetail
    ) {
        return@remember {
            composable<GenuineInsightMainRoute.Main> {
                val isBottomBarVisible by bottomBarVM.isBottomBarVisible
                    .collectAsStateWithLifecycle()
                // This is keyed on the visibility value, so any change to it while Main is shown
                // forces the bar back on and the scan button visible.
                LaunchedEffect(isBottomBarVisible) {
                    bottomBarVM.setBottomBarVisibility(true)
                    bottomBarVM.setHideScanFloatingButton(false)
                }

                GenuineInsightRoute(
                    padding = padding,
                    moveToCommunityDetail = { detailType, url ->
                        controller.navigateToCommunityDetail(
                            communityType = detailType,
                            url = url
                        )
                    },
                    moveToCommonWebView = { link ->
                        controller.navigateToCommonWebView(
                            url = link
                        )
                    },
                    moveToMyPage = moveToMyPage,
                    moveToLogin = moveToLogin,
                    moveToSignUp = moveToSignUp,
                    moveToFakeReport = {
                        controller.navigateToCommunityWrite(
                            communityType = CommunityType.FAKE_CASES,
                            postNo = null,
                            userNo = null,
                        )
                    },
                )
            }

            composable<GenuineInsightToOtherRoute.CommunityDetail> {

                val isBottomBarVisible by bottomBarVM.isBottomBarVisible
                    .collectAsStateWithLifecycle()
                // This applies the same visibility rule as Main, so detail screens keep the bottom
                // bar.
                LaunchedEffect(isBottomBarVisible) {
                    bottomBarVM.setBottomBarVisibility(true)
                    bottomBarVM.setHideScanFloatingButton(false)
                }

                // The typed route arguments are decoded from the back stack entry.
                val type = it.toRoute<GenuineInsightToOtherRoute.CommunityDetail>().communityType
                val url = it.toRoute<GenuineInsightToOtherRoute.CommunityDetail>().url

                // The entry id is unique per back stack entry, so two stacked detail screens get
                // distinct ids.
                val number = it.id

                // A null id from the sign-up callback is passed on as an empty string, because the
                // outer callback takes a non-null String.
                CommunityDetailRoute(
                    backStackEntryId = number,
                    padding = padding,
                    communityType = type,
                    urlString = url,
                    modifyPostTrigger = topPadding,
                    moveToModify = { postNo, userNo, type ->
                        controller.navigateToCommunityWrite(
                            communityType = type,
                            postNo = postNo,
                            userNo = userNo
                        )
                    },
                    moveToChatList = moveToChatList,
                    moveToMyPage = moveToMyPage,
                    moveToLogin = moveToLogin,
                    moveToChatDetail = moveToChatDetail,
                    moveToCommunityWrite = { type ->
                        controller.navigateToCommunityWrite(
                            communityType = type,
                            postNo = null,
                            userNo = null
                        )
                    },
                    moveToSignUp = { loginType, id -> moveToSignUp(loginType, id ?: "") },
                    onBackPressed = { controller.navigateUp() }
                )
            }

            // This destination renders FakeReportRoute and does not read the route's arguments
            // here.
            composable<GenuineInsightToOtherRoute.CommunityWrite> {
                val isBottomBarVisible by bottomBarVM.isBottomBarVisible
                    .collectAsStateWithLifecycle()
                // Only the bar is hidden here, and the scan button flag is left as it was.
                LaunchedEffect(isBottomBarVisible) {
                    bottomBarVM.setBottomBarVisibility(false)
                }

                FakeReportRoute(
                    padding = padding,
                    onBackPressed = { controller.navigateUp() }
                )
            }

            // Links outside the insight pages open here (GenuineInsightScreen -> moveToCommonWebView).
            composable<GenuineInsightToOtherRoute.CommonWebView> {
                // The URL comes from the typed route, and the chat detail callback serves as the
                // personal chat action.
                CommonWebViewRoute(
                    padding = padding,
                    urlString = it.toRoute<GenuineInsightToOtherRoute.CommonWebView>().url,
                    moveToMyPage = moveToMyPage,
                    moveToLogin = moveToLogin,
                    moveToSignUp = moveToSignUp,
                    moveToPersonalChat = moveToChatDetail,
                    moveToChatList = moveToChatList,
                    onBackPressed = { controller.navigateUp() },
                )
            }
        }
    }

    // NavHost invokes the remembered builder to create the graph, starting at Main.
    NavHost(
        navController = controller,
        startDestination = GenuineInsightMainRoute.Main,
        builder = genuineInsightNavHost
    )
}
