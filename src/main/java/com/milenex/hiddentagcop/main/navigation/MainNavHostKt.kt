package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.NavigationPopTrigger
import com.milenex.login.LoginViewModel
import com.milenex.mypage.navigation.MyPageNavigateMainRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute

/**
 * Root navigation graph for the bottom tabs and every screen opened on top of them. Tab screens
 * get their own nested hosts, while the other screens are registered here as type-safe routes.
 * They share one bottom bar view model, one pop trigger and one padding value passed in by the
 * caller.
 */
@Composable
fun MainNavHost(
    navHostController: NavHostController,
    modifier: Modifier = Modifier,
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    loginViewModel: LoginViewModel,
    navigationPopTrigger: NavigationPopTrigger,
    paddingValues: PaddingValues,
    navigator: MainNavigator,
    currentScrollDelta: MutableIntState,
    homeFirstAction: () -> Unit,
    homeFlag: Boolean,
    homeSecondAction: () -> Unit,

    ) {
    // Starts on the home tab. All four transitions use the same horizontal slide with the same
    // DURATION_IN tween, so enter, exit and their pop counterparts finish together. No offset is
    // given, so the Compose default offset applies, and going back looks the same as going
    // forward.
    NavHost(
        modifier = modifier,
        navController = navHostController,
        startDestination = MainBottomTab.HOME.route,
        enterTransition = {
            slideInHorizontally(animationSpec = tween(AppConstants.Transition.DURATION_IN))
        },

        exitTransition = {
            slideOutHorizontally(
                animationSpec =
                    tween(
                        AppConstants.Transition.DURATION_IN,
                    ),
            )
        },
        popEnterTransition = {
            slideInHorizontally(animationSpec = tween(AppConstants.Transition.DURATION_IN))
        },
        popExitTransition = {
            slideOutHorizontally(
                animationSpec =
                    tween(
                        AppConstants.Transition.DURATION_IN,
                    ),
            )
        },
        builder = {
            composable(MainBottomTab.HOME.route) {
                // Home is the start destination and the only tab that receives the home flag and
                // both home actions, all supplied by the caller.
                HomeNavHost(
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigationPopTrigger = navigationPopTrigger,
                    paddingValues = paddingValues,
                    parentNavigator = navigator,
                    homeFirstAction = homeFirstAction,
                    homeFlag = homeFlag,
                    homeSecondAction = homeSecondAction,
                )
            }

            composable(MainBottomTab.GENUINE_COMMUNITY.route) {
                // The scope comes from rememberCoroutineScope inside this destination. It is
                // cancelled when the destination leaves composition, for example when another tab
                // replaces it, so work launched on it does not outlive the tab.
                GenuineCommunityNavHost(
                    coroutineScope = rememberCoroutineScope(),
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    parentNavController = navigator.navController,
                    navigationPopTrigger = navigationPopTrigger,
                    paddingValues = paddingValues,
                    parentNavigator = navigator,
                )
            }

            composable(MainBottomTab.SCAN.route) {
                // The SCAN tab is served by SearchNavHost. Like the other tab hosts, it gets
                // navigator.navController as its parent controller alongside the navigator itself.
                SearchNavHost(
                    coroutineScope = rememberCoroutineScope(),
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    parentNavController = navigator.navController,
                    navigationPopTrigger = navigationPopTrigger,
                    paddingValues = paddingValues,
                    parentNavigator = navigator
                )
            }

            composable(MainBottomTab.GENUINE_INSIGHT.route) {
                // The GENUINE_INSIGHT tab is served by GenuineScoopNavHost, with a scope tied to
                // this destination's composition.
                GenuineScoopNavHost(
                    coroutineScope = rememberCoroutineScope(),
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    parentNavController = navigator.navController,
                    navigationPopTrigger = navigationPopTrigger,
                    paddingValues = paddingValues,
                    parentNavigator = navigator
                )
            }

            composable(MainBottomTab.WHOLE.route) {
                // The WHOLE tab host receives the same set of arguments as the other tab hosts.
                WholeNavHost(
                    coroutineScope = rememberCoroutineScope(),
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    parentNavController = navigator.navController,
                    navigationPopTrigger = navigationPopTrigger,
                    paddingValues = paddingValues,
                    parentNavigator = navigator
                )
            }

            composable<MyPageNavigateMainRoute.Main> {
                // MyPage's main screen is registered in this outer graph by route type rather than
                // as a bottom tab route.
                MyPageMainRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            // Login screen
            composable<CommonUserInfoRoutes.Login> {
                // Login receives the LoginViewModel instance held by the caller. Its state
                // therefore outlives this back stack entry instead of being scoped to it.
                LoginRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    loginViewModel = loginViewModel,
                    navigator = navigator
                )
            }


            // SignUp screen
            composable<CommonUserInfoRoutes.SignUp> {
                SignUpRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            // SignUpInput screen
            composable<CommonUserInfoRoutes.SignUpInput> {
                SignUpInputRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            // FindPassword screen
            composable<CommonUserInfoRoutes.FindPassword> {
                FindPasswordRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<CommonPushNotificationRoutes.NotificationDetail> {
                // Push-notification variant of the notification detail. Unlike the Whole route
                // version below, it passes no onNavigation callback and no coroutine scope.
                NotificationDetailRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<CommonPushNotificationRoutes.PromotionParticipate> {
                PromotionParticipateRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                )
            }

            composable<CommonPushNotificationRoutes.PromotionLanding> {
                // A PromotionLanding reached through the push-notification route always gets a
                // null coupon. The Whole route version decodes its payload from the route instead.
                PromotionLandingRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coupon = null
                )
            }

            composable<CommonPushNotificationRoutes.MoveWithLinkURL>{
                // Link targets are forwarded to the Whole tab web view with no deep link payload.
                // The same wiring is repeated for the Whole route version of this screen.
                MoveWithLinkURLRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    navigationToTabWebView = {
                        navigator.navigationToWholeTabWebView(data = it, deepLinkPayload = null)
                    }
                )
            }


            composable<WholeNavigationToOuterRoute.Setting> {
                SettinglRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.WorldMap> {
                WholeWorldMapRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.MyLabels> {
                // Going back from My Labels is a plain pop of the back stack.
                MyLabelsRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    navigateToPrevious = {
                        navigator.popBackStack()
                    }
                )
            }

            composable<WholeNavigationToOuterRoute.HistoryDetail> {
                HistoryDetailRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.Badges> {
                BadgesRoute(
                    paddingValues = paddingValues,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.FakeReport> {
                FakeReportRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.PreferredCategory> {
                PreferredCategoryRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.BookMark> {
                BookMarkListRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.ChatList> {
                ChatListRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.CommunityDetail> {
                // The back stack is popped first, then the shared scroll delta is reset to 0. This
                // keeps the value accumulated before leaving from carrying over into the screen
                // shown after the pop.
                CommunityDetailRoute(
                    onNavigation = {
                        navigator.popBackStack()
                        currentScrollDelta.intValue = 0
                    },
                    paddingValues = paddingValues,
                    navigator = navigator,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel
                )
            }


            composable<WholeNavigationToOuterRoute.CommunityWrite> {
                // Same pop-then-reset order as community detail, so returning from the write
                // screen also starts with a zero scroll delta.
                CommunityWriteRoute(
                    onBackClick = {
                        navigator.popBackStack()
                        currentScrollDelta.intValue = 0
                    },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.ChatDetail> {
                // The chat room gets a scope remembered inside this destination, so it is
                // cancelled when the destination leaves composition.
                ChatRoomRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.RankingList> {
                // The onNavigation callback here is a no-op. These screens still receive the
                // navigator, which is their other way to move between destinations.
                RankingMainRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.MagazineList> {
                MagazineListRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.PromotionList> {
                PromotionListRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.PromotionDetailWebView> {
                PromotionDetailWebRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.EventDetail> {
                EventDetailRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.HiddenTagServiceDetail> {
                HiddenTagServiceDetailRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.CustomerCenterDetail> {
                CustomerCenterDetailRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope(),
                )
            }

            composable<WholeNavigationToOuterRoute.CustomerCenterReportDetail> {
                // Unlike its neighbours, this route receives no padding values.
                CustomerReportCenterDetailRoute(
                    onNavigation = { },
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                )
            }

            composable<WholeNavigationToOuterRoute.CustomerCenterTermsWebView> {
                CustomerCenterTermsWebRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                )
            }

            composable<WholeNavigationToOuterRoute.CommonWebView> {
                CommonWebRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.ETCDetail> {
                EtcDetailWebRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.NotificationList> {
                NotificationListRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.NotificationDetail> {
                NotificationDetailRoute(
                    onNavigation = { },
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coroutineScope = rememberCoroutineScope()
                )
            }

            composable<WholeNavigationToOuterRoute.PromotionParticipate> {
                PromotionParticipateRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                )
            }

            composable<WholeNavigationToOuterRoute.PromotionLanding> {
                // The coupon is decoded from this back stack entry's arguments with toRoute, so it
                // is whatever payload was put into the PromotionLanding route when navigating
                // here.
                PromotionLandingRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    coupon = it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().payload
                )
            }

            composable<WholeNavigationToOuterRoute.Setting> {
                SettinglRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator
                )
            }

            composable<WholeNavigationToOuterRoute.MoveWithLinkURL>{
                // Link targets from the Whole route open the Whole tab web view with a null deep
                // link payload, the same as the push-notification version above.
                MoveWithLinkURLRoute(
                    paddingValues = paddingValues,
                    bottomBarVisibityViewModel = bottomBarVisibityViewModel,
                    navigator = navigator,
                    navigationToTabWebView = {
                        navigator.navigationToWholeTabWebView(data = it, deepLinkPayload = null)
                    }
                )
            }


        },
    )
}
