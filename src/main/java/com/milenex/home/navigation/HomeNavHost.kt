package com.milenex.home.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.chatdetail.ChatDetailRoute
import com.milenex.chatlist.ChatListRoute
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.communitydetail.CommunityDetailRoute
import com.milenex.communitywrite.CommunityWriteRoute
import com.milenex.data.ChatListType
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.fakereport.FakeReportRoute
import com.milenex.hiddentag.notificationdetail.NotificationDetailRoute
import com.milenex.home.CommunityListRoute
import com.milenex.home.HomeRoute
import com.milenex.luxurygenuineshop.LuxuryGenuineShopRoute
import com.milenex.notificationlist.NotificationListRoute
import com.milenex.rankinglist.RankingListRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute
import com.milenex.whole.navigation.navigateToCommonWebView
import com.milenex.whole.navigation.navigateToNotificationDetail
import com.milenex.whole.navigation.navigateToPromotionLanding
import com.milenex.whole.navigation.navigateToPromotionParticipate
import com.milenex.whole.navigation.navigateWithLinkURL
import com.milenex.whole.setting.SettingContent

/**
 * Home tab host with its own NavController, starting at HomeMainRoute.Main. isLoggedIn, onPopBack
 * and onFinishActivity reach only the main screen. Every other screen pops within this controller
 * with navigateUp.
 */
@Composable
fun HomeNavHost(
    navigationPopTrigger: NavigationPopTrigger,
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    moveToSignUp: (type: LoginType, serialKey: String) -> Unit,
    moveToLogin: () -> Unit,
    moveToMyPage: () -> Unit,
    onFinishActivity: () -> Unit,
    isLoggedIn: Boolean = false,
    onPopBack: () -> Unit = {},
) {
    // Kept across recompositions by remember. Pops here never touch the caller's navigation.
    val navController = rememberNavController()

    // Reads false until the LiveData first emits, so no pop is attempted before then.
    val homePopTriggerValue by navigationPopTrigger.homePopTrigger.observeAsState(false)
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // Keyed only on the trigger value, so this runs once per change. If the pop fails and the
    // trigger stays true, nothing retries until the trigger goes false and then true again. The
    // back stack entry is read when the coroutine runs, not when it was keyed.
    LaunchedEffect(homePopTriggerValue) {
        if (homePopTriggerValue) {
            // Leave the trigger set while a non-main screen could not be popped
            val route = currentBackStackEntry?.destination?.route
            // This is a substring test against Main's toString(), so any route string containing
            // it counts as the main screen. On the main screen, or with no current entry, the
            // trigger is cleared without popping.
            if (route != null && !route.contains(HomeMainRoute.Main.toString()) && !navController.navigateUp()) {
                return@LaunchedEffect
            }
            // Cleared after a successful pop, or when no pop was needed.
            navigationPopTrigger.setHomePopTrigger(false)
        }
    }

    // Counter shared by every destination in this host. CommunityWrite increments it through
    // refreshList. CommunityList and CommunityDetail read it as refreshToken, so a finished write
    // hands them a new value when they recompose.
    val refresh = remember { mutableIntStateOf(0) }

    NavHost(
        navController = navController,
        startDestination = HomeMainRoute.Main
    ) {
        composable<HomeMainRoute.Main> {
            // Keyed on the visibility flag, so the screen's effect runs on entry and again each
            // time the flag changes. Every screen below that reads the flag follows the same
            // pattern.
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value.let {
                LaunchedEffect(it) {
                    bottomBarVM.bottomBarVisibilityEffect()
                }
            }
            // The back stack entry id is passed as the first argument to each route that takes it.
            HomeRoute(
                it.id,
                values = padding,
                bottomBarVisibilityViewModel = bottomBarVM,
                navigateToCommunity = { url -> navController.navigateToCommunityList(url) },
                navigateToDetail = { type, url -> navController.navigateToCommunityDetail(type, url) },
                navigateToRanking = { rankingType, url -> navController.navigateToRankingList(rankingType, url) },
                navigateToCommonWebView = { navController.navigateToCommonWebView(url = it) },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                navigateToChatDetail = { navController.navigateToChatDetail(it, null) },
                navigateToUntrust = { navController.navigateToFakeReport() },
                navigateWithLinkURL = { linkURL ->
                    if (linkURL.contains("hiddenpick") || linkURL.contains("hiddentagstore")) {
                        // Substring match anywhere in the URL, including the query. A URL
                        // containing either word goes to the in-app link route, and every other
                        // URL opens in the common web view.
                        navController.navigateWithLinkURL(linkURL)
                    } else {
                        navController.navigateToCommonWebView(url = linkURL)
                    }
                },
                onFinishActivity = onFinishActivity,
                isLoggedIn = isLoggedIn,
                onPopBack = onPopBack,
                navigateToNotificationList = { navController.navigateToNotificationList() },
                navigateToSetting = { navController.navigateToSetting() },
            )
        }
        composable<HomeToOtherRoute.CommunityList> {
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value.let {
                LaunchedEffect(it) {
                    bottomBarVM.communityListEffect()
                }
            }
            // The write callback delivers (first, second, type), while navigateToCommunityWrite
            // takes the type first. Keep the order swapped here and in CommunityDetail.
            CommunityListRoute(it.id,
                values = padding,
                url = it.toRoute<HomeToOtherRoute.CommunityList>().url,
                navigateToWrite = { first, second, type ->
                    navController.navigateToCommunityWrite(type, first, second)
                },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                navigateToChatList = { navController.navigateToChatList(ChatListType.TRADING) },
                navigateToChatDetail = { navController.navigateToChatDetail(it, null) },
                navigateToDetail = { type, url -> navController.navigateToCommunityDetail(type, url) },
                navigateToCommunityWrite = { navController.navigateToCommunityWrite(it, 0, 0) },
                refreshToken = refresh.intValue,
                onPopBack = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.CommunityDetail> {
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value.let {
                LaunchedEffect(it) {
                    bottomBarVM.communityDetailEffect()
                }
            }
            // Each toRoute call decodes the arguments from the same entry, so communityType and
            // url come from one route instance.
            CommunityDetailRoute(it.id,
                values = padding,
                communityType = it.toRoute<HomeToOtherRoute.CommunityDetail>().communityType,
                url = it.toRoute<HomeToOtherRoute.CommunityDetail>().url,
                refreshToken = refresh.intValue,
                navigateToWrite = { first, second, communityType ->
                    navController.navigateToCommunityWrite(communityType, first, second)
                },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                navigateToChatList = { navController.navigateToChatList(ChatListType.TRADING) },
                navigateToChatDetail = { navController.navigateToChatDetail(it, null) },
                navigateToCommunityWrite = { navController.navigateToCommunityWrite(it, 0, 0) },
                onPopBack = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.RankingList> {
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value.let {
                LaunchedEffect(it) {
                    bottomBarVM.rankingListEffect()
                }
            }
            RankingListRoute(it.id,
                values = padding,
                rankingType = it.toRoute<HomeToOtherRoute.RankingList>().rankingType,
                url = it.toRoute<HomeToOtherRoute.RankingList>().url,
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                navigateToChatDetail = { navController.navigateToChatDetail(it, null) },
                onPopBack = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.CommonWebView> {
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value.let {
                LaunchedEffect(it) {
                    bottomBarVM.commonWebViewEffect()
                }
            }
            CommonWebViewRoute(
                values = padding,
                url = it.toRoute<HomeToOtherRoute.CommonWebView>().url,
                navigateToMyPage = moveToMyPage,
                navigateToLogin = moveToLogin,
                navigateToSignUp = moveToSignUp,
                navigateToChatDetail = { navController.navigateToChatDetail(it, null) },
                navigateToChatList = { navController.navigateToChatList(ChatListType.TRADING) },
                onPopBack = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.CommunityWrite> {
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value.let {
                LaunchedEffect(it) {
                    bottomBarVM.communityWriteEffect()
                }
            }
            // boardNo and postNo are always null here, whatever numbers were passed to
            // navigateToCommunityWrite.
            CommunityWriteRoute(
                values = padding,
                communityType = it.toRoute<HomeToOtherRoute.CommunityWrite>().communityType,
                boardNo = null,
                postNo = null,
                refreshList = { refresh.intValue++ },
                onPopBack = { navController.navigateUp() },
            )
        }

        composable<HomeToOtherRoute.ChatDetail> {
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value.let {
                LaunchedEffect(it) {
                    bottomBarVM.chatDetailEffect()
                }
            }
            // The route's url is handed over as refreshToken.
            ChatDetailRoute(
                values = padding,
                refreshToken = it.toRoute<HomeToOtherRoute.ChatDetail>().url,
                onPopBack = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.ChatList> {
            // No visibility effect runs at this level. The view model is passed straight to
            // ChatListRoute.
            ChatListRoute(chatListType = it.toRoute<HomeToOtherRoute.ChatList>().chatListType,
                bottomBarVisibilityViewModel = bottomBarVM,
                values = padding,
                onTradingDetail = { navController.navigateToChatDetail(refreshToken = "", type = it) },
                onPopBack = { navController.navigateUp() })
        }

        // FakeReport and Setting run no bottom-bar effect, so they keep whatever visibility the
        // previous screen left.
        composable<HomeToOtherRoute.FakeReport> {
            FakeReportRoute(
                values = padding,
                onPopBack = { navController.navigateUp() })
        }

        composable<HomeToOtherRoute.MoveWithLinkURL> {
            // The State itself is passed to luxuryGenuineShopEffect, and the effect reruns
            // whenever its value changes.
            bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().let {
                LaunchedEffect(it.value) { it.luxuryGenuineShopEffect(bottomBarVM) }
            }
            LuxuryGenuineShopRoute(
                bottomBarVisibilityViewModel = bottomBarVM,
                values = padding,
                linkURL = it.toRoute<HomeToOtherRoute.MoveWithLinkURL>().linkURL,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                onPopBack = { navController.navigateUp() }
            )
        }

        composable<HomeToOtherRoute.Setting> {
            SettingContent(values = padding) { navController.navigateUp() }
        }

        composable<HomeToOtherRoute.NotificationList> {
            // Keyed on Unit, so this runs once each time the destination enters composition. It
            // does not follow later visibility changes. NotificationDetail behaves the same way.
            LaunchedEffect(Unit) { bottomBarVM.notificationListEffect() }
            // Opening promotion landing pops back through PromotionParticipate, inclusive. Back
            // from the landing therefore does not return to the participate screen.
            NotificationListRoute(
                values = padding,
                onNavigateToBack = { navController.navigateUp() },
                onNotificationManagement = {},
                navigateToPromotionDetail = { notificationId ->
                    navController.navigateToNotificationDetail(notificationId)
                },
                navigateToPromotionJoinWithNotification = { pushTokenNo ->
                    navController.navigateToPromotionParticipate(
                        pushTokenNo = pushTokenNo
                    )
                },
                navigateToPromotionLanding = { data ->
                    navController.navigateToPromotionLanding(
                        data.promotionInfoNo,
                        data.pushTokenInfoNo,
                        data.userAddress,
                        data.userBirthYear,
                        data.userContact,
                        data.userMasterNo,
                        data.userName,
                        data.gpsData,
                        NavOptions.Builder()
                            .setPopUpTo<WholeNavigationToOuterRoute.PromotionParticipate>(inclusive = true)
                            .build(),
                    )
                }
            )
        }

        composable<WholeNavigationToOuterRoute.NotificationDetail> {
            LaunchedEffect(Unit) { bottomBarVM.notificationDetailEffect() }
            NotificationDetailRoute(
                values = padding,
                notificationNo = it.toRoute<WholeNavigationToOuterRoute.NotificationDetail>().notificationId,
                navigateWithLinkURL = { linkURL ->
                    if (linkURL.contains("hiddenpick") || linkURL.contains("hiddentagstore")) {
                        // Same routing rule as on the main screen: a substring match on either
                        // word goes in-app, and anything else opens the web view.
                        navController.navigateWithLinkURL(linkURL)
                    } else {
                        navController.navigateToCommonWebView(linkURL)
                    }
                },
                onPopBack = { navController.navigateUp() }
            )
        }
    }
}
