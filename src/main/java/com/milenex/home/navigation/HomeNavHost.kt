/*
 * Builds the home tab's own navigation graph around a NavController that this composable creates
 * and owns, starting on HomeMainRoute.Main. Moves inside the graph use navController helpers, and
 * moves to login, sign-up, my page or out of the activity go through the callbacks passed in.
 * Outside code asks for a one-level pop by setting homePopTrigger on NavigationPopTrigger, and the
 * effect here clears it once it has been handled. A remembered counter links the write screen to
 * the community list and detail screens so they can reload after a post. Most destinations call a
 * bottom-bar helper with bottomBarVM before drawing their screen.
 */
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
import com.milenex.data.request.ParticipatePromotion
import com.milenex.fakereport.FakeReportRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionParticipateRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionResultRoute
import com.milenex.hiddentag.notificationdetail.NotificationDetailRoute
import com.milenex.home.CommunityListRoute
import com.milenex.home.HomeRoute
import com.milenex.luxurygenuineshop.LuxuryGenuineShopRoute
import com.milenex.notificationlist.NotificationListRoute
import com.milenex.rankinglist.RankingListRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute
import com.milenex.whole.navigation.navigateToNotificationDetail
import com.milenex.whole.navigation.navigateToPromotionLanding
import com.milenex.whole.navigation.navigateToPromotionParticipate
import com.milenex.whole.setting.SettingContent

/**
 * The outer callbacks are handed on unchanged to each screen that needs them. isLoggedIn and
 * onPopBack reach only HomeRoute, where they become its hasNetwork and onRetryNetwork arguments.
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
    // This controller's back stack holds only this graph, so navigateUp returns false once the
    // start destination is the only entry left.
    val navController = rememberNavController()

    // Reads false until the LiveData emits, so nothing is popped during the first composition.
    val homePopTriggerValue by navigationPopTrigger.homePopTrigger.observeAsState(false)
    // Tracked as state so the effect below sees the entry that is on top when it runs.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // Keyed only on the trigger value, so the block runs once per change of that value and does
    // nothing when the value is false.
    LaunchedEffect(homePopTriggerValue) {
        if (homePopTriggerValue) {
            // Leave the trigger set while a non-main screen could not be popped
            val route = currentBackStackEntry?.destination?.route
            // A null route (nothing shown yet) or a route containing the Main route's text counts
            // as nothing to pop, and the trigger is cleared. On any other route navigateUp pops
            // one entry and the trigger is cleared, but if it returns false the block exits first.
            if (route != null && !route.contains(HomeMainRoute.Main.toString()) && !navController.navigateUp()) {
                // The trigger stays true here, and the effect will not run again until the value
                // changes.
                return@LaunchedEffect
            }
            // Setting false changes the key. The rerun does nothing, and a later true starts the
            // effect again.
            navigationPopTrigger.setHomePopTrigger(false)
        }
    }

    // Kept across moves inside this graph because it is remembered by HomeNavHost rather than by a
    // back-stack entry. For example, after two finished posts it reads 2, and both community
    // screens receive the new value.
    val refresh = remember { mutableIntStateOf(0) }

    // The participate page gives way to the landing page, so back from it skips the filled form
    val toLanding: (ParticipatePromotion) -> Unit = { data ->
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

    // Routes are typed classes, and each destination reads its arguments back with toRoute on its
    // back-stack entry.
    NavHost(
        navController = navController,
        startDestination = HomeMainRoute.Main
    ) {
        composable<HomeMainRoute.Main> {
            // Each screen's bottom-bar effect runs once on entry.
            ShowBottomBarAndScanFab(bottomBarVM)
            // The entry id is passed so the screen can tell back-stack entries apart. The shop
            // callback picks its destination by the link's text.
            HomeRoute(
                it.id,
                padding = padding,
                bottomVM = bottomBarVM,
                moveToCommunityList = { url -> navController.navigateToCommunityList(url) },
                moveToCommunityDetail = { type, url -> navController.navigateToCommunityDetail(type, url) },
                moveToRankList = { rankingType, url -> navController.navigateToRankingList(rankingType, url) },
                moveToCommonWebView = { navController.safeHomeNavigate(HomeToOtherRoute.CommonWebView(it)) },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                moveToChatDetail = { navController.navigateToChatDetail(it, null) },
                moveToFakeReport = { navController.navigateToFakeReport() },
                moveToLuxuryGenuineShop = { linkURL ->
                    if (linkURL.contains("hiddenpick") || linkURL.contains("hiddentagstore")) {
                        // A link containing either "hiddenpick" or "hiddentagstore" opens the
                        // in-app shop destination.
                        navController.safeHomeNavigate(HomeToOtherRoute.MoveWithLinkURL(linkURL))
                    } else {
                        // Any other link, for example one with neither word, opens in the common
                        // web view.
                        navController.safeHomeNavigate(HomeToOtherRoute.CommonWebView(linkURL))
                    }
                },
                onFinishActivity = onFinishActivity,
                hasNetwork = isLoggedIn,
                onRetryNetwork = onPopBack,
                moveToNotification = { navController.navigateToNotificationList() },
                moveToSetting = { navController.navigateToSetting() },
            )
        }
        // The list URL comes from the route, and the list reloads when refresh changes.
        composable<HomeToOtherRoute.CommunityList> {
            ShowBottomBarAndScanFabB(bottomBarVM)
            // moveToModify receives (first, second, type) but calls navigateToCommunityWrite with
            // type first, so the argument order differs between the two.
            CommunityListRoute(it.id,
                padding = padding,
                urlString = it.toRoute<HomeToOtherRoute.CommunityList>().url,
                moveToModify = { first, second, type ->
                    navController.navigateToCommunityWrite(type, first, second)
                },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                moveToChatList = { navController.navigateToChatList(ChatListType.TRADING) },
                moveToChatDetail = { navController.navigateToChatDetail(it, null) },
                moveToCommunityDetail = { type, url -> navController.navigateToCommunityDetail(type, url) },
                moveToCommunityWrite = { navController.navigateToCommunityWrite(it) },
                reloadKey = refresh.intValue,
                onBackPressed = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.CommunityDetail> {
            ShowBottomBarAndScanFabC(bottomBarVM)
            // communityType and url are decoded from the same entry in two separate toRoute calls.
            // A null id from sign-up is passed on as an empty string, because the outer callback
            // takes a non-null String.
            CommunityDetailRoute(it.id,
                padding = padding,
                communityType = it.toRoute<HomeToOtherRoute.CommunityDetail>().communityType,
                urlString = it.toRoute<HomeToOtherRoute.CommunityDetail>().url,
                modifyPostTrigger = refresh.intValue,
                moveToModify = { first, second, communityType ->
                    navController.navigateToCommunityWrite(communityType, first, second)
                },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = { loginType, id -> moveToSignUp(loginType, id ?: "") },
                moveToChatList = { navController.navigateToChatList(ChatListType.TRADING) },
                moveToChatDetail = { navController.navigateToChatDetail(it, null) },
                moveToCommunityWrite = { navController.navigateToCommunityWrite(it) },
                onBackPressed = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.RankingList> {
            ShowBottomBarAndScanFabD(bottomBarVM)
            // The ranking type and URL both come from the route, and chat links open ChatDetail
            // with no chat list type.
            RankingListRoute(it.id,
                padding = padding,
                type = it.toRoute<HomeToOtherRoute.RankingList>().rankingType,
                urlString = it.toRoute<HomeToOtherRoute.RankingList>().url,
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                moveToPersonalChat = { url -> navController.navigateToChatDetail(url, null) },
                onBackPressed = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.CommonWebView> {
            ShowBottomBarAndScanFabE(bottomBarVM)
            // Unlike the list and detail screens, this one gets no back-stack entry id.
            CommonWebViewRoute(
                padding = padding,
                urlString = it.toRoute<HomeToOtherRoute.CommonWebView>().url,
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                moveToPersonalChat = { url -> navController.navigateToChatDetail(url, null) },
                moveToChatList = { navController.navigateToChatList(ChatListType.TRADING) },
                onBackPressed = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.CommunityWrite> {
            ShowBottomBarAndScanFabF(bottomBarVM)
            // postNo and userNo come from the route. Finishing a write only bumps the refresh
            // counter and does not navigate here, so returning is left to the screen's own back
            // action.
            CommunityWriteRoute(
                padding = padding,
                communityWriteType = it.toRoute<HomeToOtherRoute.CommunityWrite>().communityType,
                postNo = it.toRoute<HomeToOtherRoute.CommunityWrite>().postNo,
                userNo = it.toRoute<HomeToOtherRoute.CommunityWrite>().userNo,
                onCompleteWrite = { refresh.intValue++ },
                onBackPressed = { navController.navigateUp() },
            )
        }

        composable<HomeToOtherRoute.ChatDetail> {
            ShowBottomBarAndScanFabG(bottomBarVM)
            // Both the URL and the chat list type come from the route. Callers elsewhere in this
            // graph pass a null type, and only ChatList passes one.
            ChatDetailRoute(
                padding = padding,
                urlString = it.toRoute<HomeToOtherRoute.ChatDetail>().url,
                type = it.toRoute<HomeToOtherRoute.ChatDetail>().chatListType,
                onBackPressed = { navController.navigateUp() },
            )
        }
        composable<HomeToOtherRoute.ChatList> {
            // ChatList gets bottomBarVM itself instead of a bottom-bar helper call. Opening a chat
            // from it passes an empty URL along with the chosen list type.
            ChatListRoute(chatListType = it.toRoute<HomeToOtherRoute.ChatList>().chatListType,
                bottomBarVM = bottomBarVM,
                padding = padding,
                moveToChatDetail = { navController.navigateToChatDetail(url = "", chatListType = it) },
                onBackPressed = { navController.navigateUp() })
        }

        composable<HomeToOtherRoute.FakeReport> {
            // No bottom-bar call is made here, so the bar stays as the previous screen left it.
            FakeReportRoute(
                padding = padding,
                onBackPressed = { navController.navigateUp() })
        }

        // This destination is reached only from the two shop-link branches above, and it gets the
        // link from its route.
        composable<HomeToOtherRoute.MoveWithLinkURL> {
            // The State itself is passed, and the effect reruns whenever its value changes.
            HideBottomBarIfVisible(bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle(), bottomBarVM)
            LuxuryGenuineShopRoute(
                bottomBarVM = bottomBarVM,
                padding = padding,
                urlString = it.toRoute<HomeToOtherRoute.MoveWithLinkURL>().linkURL,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                onExit = { navController.navigateUp() }
            )
        }

        composable<HomeToOtherRoute.Setting> {
            // The trailing lambda is the settings screen's back action.
            SettingContent(padding = padding) { navController.navigateUp() }
        }

        composable<HomeToOtherRoute.NotificationList> {
            HideBottomBarEffect(bottomBarVM)
            // Opening a promotion passes pushTokenNo as the participate route's id. A finished
            // promotion goes through toLanding, the same path the participate page uses.
            NotificationListRoute(
                padding = padding,
                onBackPressed = { navController.navigateUp() },
                moveToLogin = moveToLogin,
                moveToNotificationDetail = { notificationId ->
                    navController.navigateToNotificationDetail(notificationId)
                },
                moveToPromotionDetail = { pushTokenNo ->
                    navController.navigateToPromotionParticipate(
                        id = pushTokenNo
                    )
                },
                moveToPromotionResult = toLanding
            )
        }

        composable<WholeNavigationToOuterRoute.NotificationDetail> {
            HideBottomBarEffectB(bottomBarVM)
            // Tapped links follow the same two-way split as the home screen's shop callback.
            NotificationDetailRoute(
                padding = padding,
                notificationId = it.toRoute<WholeNavigationToOuterRoute.NotificationDetail>().notificationId,
                didTapLink = { linkURL ->
                    if (linkURL.contains("hiddenpick") || linkURL.contains("hiddentagstore")) {
                        navController.safeHomeNavigate(HomeToOtherRoute.MoveWithLinkURL(linkURL))
                    } else {
                        navController.safeHomeNavigate(HomeToOtherRoute.CommonWebView(linkURL))
                    }
                },
                onBackPressed = { navController.navigateUp() }
            )
        }

        // The inbox's promotion pages, as WholeNavHost holds them
        composable<WholeNavigationToOuterRoute.PromotionParticipate> {
            HideBottomBarEffect(bottomBarVM)
            // Reached from the inbox with a notification id. Finishing the form goes through
            // toLanding, which removes this page from the stack.
            InnerPromotionParticipateRoute(
                padding = padding,
                notificationId = it.toRoute<WholeNavigationToOuterRoute.PromotionParticipate>().notificationId,
                moveToLogin = moveToLogin,
                moveToPromotionResult = toLanding,
                onClickTerms = {},
                onBackPressed = { navController.navigateUp() },
            )
        }

        composable<WholeNavigationToOuterRoute.PromotionLanding> {
            HideBottomBarEffect(bottomBarVM)
            // The route is decoded once here and then read field by field.
            val landing = it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>()
            // promotionInfoNo is turned into a String for this screen, while the other fields are
            // passed as decoded.
            InnerPromotionResultRoute(
                padding = padding,
                promotionInfoNo = landing.promotionInfoNo.toString(),
                pushTokenInfoNo = landing.pushTokenInfoNo,
                userAddress = landing.userAddress,
                userBirthYear = landing.userBirthYear,
                userContact = landing.userContact,
                userMasterNo = landing.userMasterNo,
                userName = landing.userName,
                gpsData = landing.gpsData,
                onBackPressed = { navController.navigateUp() },
            )
        }
    }
}
