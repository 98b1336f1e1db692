/*
 * Builds the app's root navigation in Jetpack Compose. MainNavHost places a NavHost on the root
 * NavController and turns push-notification requests from the view model or the launch intent into
 * root navigations. mainNavHostGraph registers every root destination: the bottom-tab routes with
 * their own nested hosts, and the login, sign-up, web-view, community, chat, promotion and
 * customer-center screens. Each destination reads its typed route with toRoute and sets the shared
 * BottomBarVisibityViewModel on entry. Its screen gets lambdas that navigate on the same root
 * controller, and the small functions at the end of the file wrap those root-controller calls.
 * Shared state consists of the bottom-bar model, the caller's LoginViewModel and a write-refresh
 * counter that links the community write and detail screens.
 */
package com.milenex.hiddentagcop.main.navigation

import android.content.Intent
import android.app.Activity
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import androidx.navigation.toRoute
import com.milenex.badges.BadgeRoute
import com.milenex.bookmark.BookMarkRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.chatdetail.ChatDetailRoute
import com.milenex.chatlist.ChatListRoute
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.communitydetail.CommunityDetailRoute
import com.milenex.communitywrite.CommunityWriteRoute
import com.milenex.data.ChatListType
import com.milenex.data.CommonData
import com.milenex.data.CommunityType
import com.milenex.data.CustomerCenterType
import com.milenex.data.CustomerTermsType
import com.milenex.data.ETCType
import com.milenex.data.HiddentagServiceType
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.data.SystemCommonData
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.data.request.ParticipatePromotion
import com.milenex.events.EventRoute
import com.milenex.fakereport.FakeReportRoute
import com.milenex.findpassword.FindPasswordRoute
import com.milenex.genuinecommunity.navigation.GenuineCommunityNavHost
import com.milenex.genuineinsight.navigation.GenuineInsightNavHost
import com.milenex.genuinestore.GenuineStoreRoute
import com.milenex.hiddentag.notificationdetail.NotificationDetailRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionParticipateRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionResultRoute
import com.milenex.hiddentagcop.main.MainViewModel
import com.milenex.hiddentagcop.scan.navigation.ScanNavHost
import com.milenex.historydetail.HistoryDetailRoute
import com.milenex.home.navigation.HomeNavHost
import com.milenex.login.LoginRoute
import com.milenex.login.LoginViewModel
import com.milenex.luxurygenuineshop.LuxuryGenuineShopRoute
import com.milenex.magazine.MagazineRoute
import com.milenex.mylabels.MyLabelsRoute
import com.milenex.mypage.navigation.MyPageNavHost
import com.milenex.mypage.navigation.MyPageNavigateMainRoute
import com.milenex.network.ConfigURL
import com.milenex.notice.NoticeRoute
import com.milenex.notificationlist.NotificationListRoute
import com.milenex.preferredcategory.PreferredCategoryRoute
import com.milenex.promotion.PromotionRoute
import com.milenex.promotionwebview.PromotionParticipateWebViewRoute
import com.milenex.rankinglist.RankingListRoute
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.signup.SignupInputRoute
import com.milenex.signup.SignupRoute
import com.milenex.whole.customerCenter.CustomerCenterRoute
import com.milenex.whole.customerCenter.ReportRoute
import com.milenex.whole.navigation.WholeNavHost
import com.milenex.whole.navigation.WholeNavigationToOuterRoute
import com.milenex.whole.navigation.navigateToChatDetail
import com.milenex.whole.navigation.navigateToChatList
import com.milenex.whole.navigation.navigateToCommonWebView
import com.milenex.whole.navigation.navigateToCommunityWrite
import com.milenex.whole.navigation.navigateToCustomerCenter
import com.milenex.whole.navigation.navigateToCustomerCenterReport
import com.milenex.whole.navigation.navigateToCustomerCenterTermsWebView
import com.milenex.whole.navigation.navigateToETC
import com.milenex.whole.navigation.navigateToFakeReport
import com.milenex.whole.navigation.navigateToHistoryDetail
import com.milenex.whole.navigation.navigateToNotificationList
import com.milenex.whole.navigation.navigateToPromotionDetailWebView
import com.milenex.whole.navigation.navigateToSetting
import com.milenex.whole.setting.SettingContent
import com.milenex.worldscanmap.WorldScanMapRoute
import com.milenex.whole.navigation.navigateToPromotionLanding as navigateToWholePromotionLanding

// Sets up the main navigation host and opens the notification or promotion screen
// requested by a push notification.
@Composable
fun MainNavHost(
    navigationPopTrigger: NavigationPopTrigger,
    navigator: MainNavigator,
    mainActivity: Activity,
    mainViewModel: MainViewModel,
    modifier: Modifier = Modifier,
    bottomBarVM: BottomBarVisibityViewModel,
    loginViewModel: LoginViewModel,
    padding: PaddingValues,
    onFinishActivity: () -> Unit,
    showBottomBar: Boolean = false,
    onBackStackEmpty: () -> Unit = { },
) {
    // Both flags are collected as Compose state, so the effect below restarts whenever either one
    // flips. collectAsState keeps collecting whatever the lifecycle state is, unlike the
    // collectAsStateWithLifecycle calls in the destinations.
    val isNavigateToNotificationDetail by mainViewModel.navigateToNotificationDetail.collectAsState()
    val isNavigateToPromotionDetail by mainViewModel.navigateToPromotionDetail.collectAsState()
    // Delegated read of a State. Each access inside the effect reads the id current at that
    // moment, but a change to the id alone does not restart the effect because the id is not one
    // of its keys.
    val pushNotificationId by mainViewModel.pushNotificationId
    // Kept in remember so the index survives recomposition. The graph receives its value and a
    // setter as separate parameters.
    var selectedNavItemIndex by remember { mutableIntStateOf(0) }
    // Raised by the community write screen after a post is saved, so the community detail screen
    // below it reloads.
    val writeRefresh = remember { mutableIntStateOf(0) }

    // Keyed on both flags. If both are true together, only the notification branch runs, because
    // when stops at the first match. If clearing then turns that flag off, the changed key
    // relaunches the effect and the promotion branch can run on the second pass.
    LaunchedEffect(
        isNavigateToNotificationDetail,
        isNavigateToPromotionDetail
    ) {
        when {
            isNavigateToNotificationDetail -> {
                // With a null id nothing navigates and the flag is not cleared. Nothing happens
                // again until one of the two keys changes.
                pushNotificationId?.let { id ->
                    navigator.rootNavController.navigateToNotificationDetail(id)
                    // Resetting the request matters for the next push: the flag can then flip back
                    // to true and relaunch this effect. If it stayed true, a second push would
                    // leave the key unchanged and the effect would not run.
                    mainViewModel.clearNavigateToPushNotificationByType(CKNBNotificationType.NORMAL)
                }
            }

            isNavigateToPromotionDetail -> {
                // Same pattern for promotion pushes: navigate only with a non-null id, then reset
                // the request for this notification type.
                pushNotificationId?.let { id ->
                    navigator.rootNavController.navigateToPromotionParticipate(id)
                    mainViewModel.clearNavigateToPushNotificationByType(CKNBNotificationType.INNER_PROMOTION)
                }
            }
        }
    }

    // A tapped push that names no stored row (one the system showed while the app was away) opens
    // its link or its promotion page; chat and stored pushes take MainActivity's own ways.
    LaunchedEffect(Unit) {
        // Read once when MainNavHost enters composition. Because of the Unit key, a new intent set
        // on the activity later is not seen by this effect.
        val pushIntent = mainActivity.intent
        if (pushIntent.hasExtra("isChatting") || pushIntent.hasExtra("hasCknbNotification")) return@LaunchedEffect
        // A url extra goes through the link route, which picks the shop screen or the plain web
        // view from the text of the link.
        pushIntent.getStringExtra("url")?.let { navigator.rootNavController.navigateWithLinkURL(it) }
        // Checked after the url. If a push carries a url and a promotion path, two destinations
        // are pushed and the promotion web view ends on top. The path becomes the web view's load
        // URL, with fixed detail and participation arguments.
        if (pushIntent.getBooleanExtra("isPromotionNoti", false)) pushIntent.getStringExtra("path")?.let { navigator.rootNavController.navigateToPromotionDetailWebView(it, "", false) }
    }

    // All four transitions use the horizontal slides with their default offsets, so content moves
    // by half its width from or toward the left, and they share one duration constant. The builder
    // lambda is remembered on the listed inputs, so the graph is rebuilt only when one of them
    // changes, not on every recomposition of MainNavHost.
    NavHost(
        navController = navigator.rootNavController,
        startDestination = MainBottomTab.HOME.route, // 처음에 사용자에게 보여지는 화면
        modifier = modifier,
        enterTransition = {
            slideInHorizontally(animationSpec = tween(AppConstants.Transition.DURATION_IN))
        },
        exitTransition = {
            slideOutHorizontally(animationSpec = tween(AppConstants.Transition.DURATION_IN))
        },
        popEnterTransition = {
            slideInHorizontally(animationSpec = tween(AppConstants.Transition.DURATION_IN))
        },
        popExitTransition = {
            slideOutHorizontally(animationSpec = tween(AppConstants.Transition.DURATION_IN))
        },
        builder = remember<NavGraphBuilder.() -> Unit>(
            navigationPopTrigger,
            navigator,
            padding,
            onFinishActivity,
            showBottomBar,
            onBackStackEmpty,
            bottomBarVM,
            loginViewModel
        ) {
            {
                // Values passed here are captured when the builder runs. writeRefresh is passed as
                // the state holder itself, so destinations read its live value even though a
                // change to it does not rebuild the graph. selectedItemIndex arrives as a plain
                // Int taken at build time.
                mainNavHostGraph(
                    navigationPopTrigger = navigationPopTrigger,
                    navigator = navigator,
                    padding = padding,
                    onFinishActivity = onFinishActivity,
                    showBottomBar = showBottomBar,
                    onBackStackEmpty = onBackStackEmpty,
                    bottomBarVM = bottomBarVM,
                    loginViewModel = loginViewModel,
                    selectedItemIndex = selectedNavItemIndex,
                    onSelectedItemIndexChange = { selectedNavItemIndex = it },
                    writeRefresh = writeRefresh,
                )
            }
        },
    )
}

/**
 * Registers every root destination on the builder. Tab destinations use the string routes of
 * MainBottomTab, and the rest are type-safe routes whose arguments are read back with toRoute.
 * Screens reach each other through lambdas that call the root controller; the community tab, which
 * is handed the controller itself, is the only exception.
 */
fun NavGraphBuilder.mainNavHostGraph(
    navigationPopTrigger: NavigationPopTrigger,
    navigator: MainNavigator,
    padding: PaddingValues,
    onFinishActivity: () -> Unit,
    showBottomBar: Boolean,
    onBackStackEmpty: () -> Unit,
    bottomBarVM: BottomBarVisibityViewModel,
    loginViewModel: LoginViewModel,
    selectedItemIndex: Int,
    onSelectedItemIndexChange: (Int) -> Unit,
    writeRefresh: MutableIntState,
) {
    // Every destination below navigates on this one controller, so a push or pop from any screen,
    // including ones inside nested hosts via their callbacks, changes the single root back stack.
    val nav = navigator.rootNavController

    composable(MainBottomTab.HOME.route) {
        // Unit key: the effect runs once each time this destination enters composition. Coming
        // back to Home shows the bar again even if another screen hid it.
        LaunchedEffect(Unit) { showBottomBarAndScanButton(bottomBarVM) }
        // Sign-up, login and my page are root destinations, so these lambdas push them on the root
        // stack above the whole Home tab rather than inside Home's own host.
        HomeNavHost(
            navigationPopTrigger = navigationPopTrigger,
            bottomBarVM = bottomBarVM,
            padding = padding,
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToLogin = { nav.navigateToLogin() },
            moveToMyPage = { nav.navigateToMyPage() },
            onFinishActivity = onFinishActivity,
            onPopBack = onBackStackEmpty,
        )
    }

    // Same show-on-entry step as Home, rerun each time the community tab enters composition.
    composable(MainBottomTab.GENUINE_COMMUNITY.route) {
        LaunchedEffect(Unit) { showBottomBarAndScanButton(bottomBarVM) }
        // Community gets the root NavController directly, while the other tabs receive only the
        // pop trigger.
        GenuineCommunityNavHost(
            navigationPopTrigger = navigationPopTrigger,
            bottomBarVM = bottomBarVM,
            mainNavController = nav,
            padding = padding,
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToLogin = { nav.navigateToLogin() },
            moveToMyPage = { nav.navigateToMyPage() },
        )
    }

    // Both moveToHome and back call navigateUp on the root controller. Leaving scan therefore
    // returns to whatever root entry lay beneath it, which is Home only when scan was opened from
    // Home.
    composable(MainBottomTab.SCAN.route) {
        // ScanNavHost sets the bars itself for each of its screens.
        ScanNavHost(
            navigationPopTrigger = navigationPopTrigger,
            bottomBarVM = bottomBarVM,
            padding = padding,
            moveToHome = { nav.navigateUp() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            onBackPressed = { nav.navigateUp() },
        )
    }

    // Same show-on-entry step as the other content tabs.
    composable(MainBottomTab.GENUINE_INSIGHT.route) {
        LaunchedEffect(Unit) { showBottomBarAndScanButton(bottomBarVM) }
        GenuineInsightNavHost(
            navigationPopTrigger = navigationPopTrigger,
            bottomBarVM = bottomBarVM,
            padding = padding,
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToLogin = { nav.navigateToLogin() },
            moveToMyPage = { nav.navigateToMyPage() },
            // The insight pages open the chat list and chats the root graph holds (as community detail below).
            moveToChatList = { nav.navigateToChatList(ChatListType.PERSONAL) },
            moveToChatDetail = { url -> nav.navigateToChatDetail(url, null) },
        )
    }

    // The Whole tab also shows the bar on entry. Its outer screens are registered further down as
    // WholeNavigationToOuterRoute destinations on this same graph.
    composable(MainBottomTab.WHOLE.route) {
        LaunchedEffect(Unit) { showBottomBarAndScanButton(bottomBarVM) }
        WholeNavHost(
            navigationPopTrigger = navigationPopTrigger,
            bottomBarVM = bottomBarVM,
            padding = padding,
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToLogin = { nav.navigateToLogin() },
            moveToMyPage = { nav.navigateToMyPage() },
        )
    }

    // My page sets no bar state in this destination; MyPageNavHost receives the model. Its
    // customer-center callback always opens the REPORT type, and its notice callback opens the ETC
    // destination as NOTICE.
    composable<MyPageNavigateMainRoute.Main> {
        MyPageNavHost(
            bottomBarVM = bottomBarVM,
            padding = padding,
            moveToNotificationList = { nav.navigateToNotificationList() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToCustomerCenter = { nav.navigateToCustomerCenter(CustomerCenterType.REPORT) },
            moveToFakeReport = { nav.navigateToFakeReport() },
            moveToNotice = { nav.navigateToETC(ETCType.NOTICE) },
            moveToSetting = { nav.navigateToSetting() },
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<CommonUserInfoRoutes.Login> {
        // Login receives the LoginViewModel instance held by the caller. Its state therefore
        // outlives this back stack entry instead of being scoped to it.
        // The current visibility is written back; login does not change the bar itself here.
        val isBottombarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
        LaunchedEffect(key1 = isBottombarVisible) {
            bottomBarVM.setBottomBarVisibility(isBottombarVisible)
        }
        // LoginRoute receives both the bar model and the shared login model. Find password and
        // back are plain root navigations.
        LoginRoute(
            bottomBarViewModel = bottomBarVM,
            loginViewModel = loginViewModel,
            innerPadding = padding,
            navigateToSignUp = { type: LoginType, id: String, email: String, accessToken: String? ->
                // Leave the login screen first; only continue to sign-up if that worked
                val popSuccess = nav.navigateUp()
                if (popSuccess) {
                    // Example: the stack Home, Login becomes Home, SignUp, so back from sign-up
                    // does not land on login again. If navigateUp returned false, login stays and
                    // no sign-up opens. email and accessToken come from the login result, unlike
                    // the two-argument sign-up calls from other screens.
                    nav.navigateToSignUp(type, id, email, accessToken)
                }
            },
            navigateToFindPassword = { nav.navigateToFindPassword() },
            navigateUp = { nav.navigateUp() }
        )
    }

    // toRoute rebuilds the SignUp arguments from the entry's saved arguments. accessToken is
    // handed to the screen as its extra value.
    composable<CommonUserInfoRoutes.SignUp> { entry ->
        val route = entry.toRoute<CommonUserInfoRoutes.SignUp>()
        // The three callbacks go through the named helpers at the end of the file, which push
        // sign-up input or step back on the root controller.
        SignupRoute(
            padding = padding,
            id = route.id,
            email = route.email,
            extra = route.accessToken,
            loginType = route.loginType,
            moveToSignupInput = { navigateToSignUpInput(navigator) },
            moveToBackScreen = { navigateUpFromSignUpDone(navigator) },
            onBackPressed = { navigateUpFromSignUpInput(navigator) },
        )
    }

    composable<CommonUserInfoRoutes.SignUpInput> {
        SignupInputRoute(
            padding = padding,
            moveToLogin = {
                nav.navigateToLogin(
                    navOptions {
                        // The inclusive pop removes SignUp and everything above it before Login is
                        // pushed. Example: Home, SignUp, SignUpInput becomes Home, Login, so back
                        // from login skips the finished sign-up screens.
                        popUpTo<CommonUserInfoRoutes.SignUp> { inclusive = true }
                    }
                )
            },
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<CommonUserInfoRoutes.FindPassword> {
        val visibility by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
        // Keyed on visibility so the effect reruns whenever the bar state changes; if anything
        // hides the bar while this screen is shown, it is shown again.
        LaunchedEffect(visibility) { bottomBarVM.setBottomBarVisibility(true) }
        // Find password uses only padding and a back step. Its bar handling is the force-visible
        // effect above.
        FindPasswordRoute(
            padding = padding,
            onBackPressed = { nav.navigateUp() },
        )
    }

    // This push-notification route and the Whole route's NotificationDetail share
    // NotificationDetailDestination. Only the route type the id is read from differs.
    composable<CommonPushNotificationRoutes.NotificationDetail> { entry ->
        NotificationDetailDestination(
            bottomBarVM, padding, navigator,
            entry.toRoute<CommonPushNotificationRoutes.NotificationDetail>().notificationId
        )
    }

    // On participation success this route continues through onMainPromotionParticipate, which pops
    // this push-route entry. The Whole route below passes onWholePromotionParticipate instead.
    composable<CommonPushNotificationRoutes.PromotionParticipate> { entry ->
        PromotionParticipateDestination(
            bottomBarVM, padding, navigator,
            entry.toRoute<CommonPushNotificationRoutes.PromotionParticipate>().notificationId,
            onParticipated = { onMainPromotionParticipate(navigator, it) },
        )
    }

    composable<CommonPushNotificationRoutes.PromotionLanding> { entry ->
        val route = entry.toRoute<CommonPushNotificationRoutes.PromotionLanding>()
        // The landing screen takes each participation field separately from the route, in the same
        // order as the Whole landing route further down.
        PromotionLandingDestination(
            bottomBarVM, padding, navigator,
            route.promotionInfoNo, route.pushTokenInfoNo, route.userAddress, route.userBirthYear,
            route.userContact, route.userMasterNo, route.userName, route.gpsData,
        )
    }

    // The push-route link screen shares MoveWithLinkUrlDestination with the Whole route's version.
    composable<CommonPushNotificationRoutes.MoveWithLinkURL> { entry ->
        MoveWithLinkUrlDestination(
            bottomBarVM, padding, navigator,
            entry.toRoute<CommonPushNotificationRoutes.MoveWithLinkURL>().linkURL
        )
    }

    // Like find password, Setting forces the bar visible whenever its visibility changes. Back
    // goes through navigateUpFromSetting.
    composable<WholeNavigationToOuterRoute.Setting> {
        val visibility by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
        LaunchedEffect(visibility) { bottomBarVM.setBottomBarVisibility(true) }
        SettingContent(
            padding = padding,
            onBackPressed = { navigateUpFromSetting(navigator) },
        )
    }

    composable<WholeNavigationToOuterRoute.WorldMap> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        val route = entry.toRoute<WholeNavigationToOuterRoute.WorldMap>()
        // The base URL and the query string reach WorldScanMapRoute as separate arguments.
        val worldMapUrl = "https://www.service.example/main.map?"
        // uuid, language, coordinates, user number and app version are filled in from the route
        // and CommonData; every other field is sent as it stands. Example: lat 37.5 and lng 127.0
        // appear as lat=37.5&lng=127.0.
        val mapParam =
            "auth=0&uniqno=${route.uuid}&flag=0&lang=${route.lang}&lat=${route.lat}&lng=${route.lng}&user_no=${route.userNo}&user_country=&os=1&app_gubun=2&tpmn_id=(null)&version=${CommonData.App_VERSION}"
        WorldScanMapRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            urlString = worldMapUrl,
            param = mapParam,
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<WholeNavigationToOuterRoute.MyLabels> {
        // The bar state is not set here; the model is handed to MyLabelsRoute.
        MyLabelsRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            urlString = ConfigURL.HIDDENTAG_URL + "/info/myLabel.html",
            moveToMyPage = { nav.navigateToMyPage() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToDetail = { projectId, iconRes, iconName, typeId ->
                nav.navigateToHistoryDetail(projectId, iconRes, iconName, typeId)
            },
            onBackPressed = { nav.navigateUp() },
        )
    }

    // The bar stays hidden for as long as this screen shows. A fake report opened from here is
    // pushed on top, so back returns to this detail screen.
    composable<WholeNavigationToOuterRoute.HistoryDetail> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        val route = entry.toRoute<WholeNavigationToOuterRoute.HistoryDetail>()
        // The route's condition field becomes the screen's page argument, and iqrIndex becomes its
        // index.
        HistoryDetailRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            index = route.iqrIndex,
            iqrCategory = route.iqrCategory,
            data = route.data,
            page = route.condition,
            moveToFakeReport = { nav.navigateToFakeReport() },
            onBackPressed = { nav.navigateUp() },
        )
    }

    // Badges sets no bar state and only needs padding and back.
    composable<WholeNavigationToOuterRoute.Badges> {
        BadgeRoute(
            padding = padding,
            onBackPressed = { nav.navigateUp() },
        )
    }

    // Same force-visible pattern as find password and setting.
    composable<WholeNavigationToOuterRoute.FakeReport> {
        val visibility by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
        LaunchedEffect(visibility) { bottomBarVM.setBottomBarVisibility(true) }
        FakeReportRoute(
            padding = padding,
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<WholeNavigationToOuterRoute.PreferredCategory> {
        HideBottomBarWhileShown(bottomBarVM)
        // The preferred-category page loads from the config base URL, and back goes through
        // navigateUpPreferredCategory.
        PreferredCategoryRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            urlString = ConfigURL.HIDDENTAG_URL + "/community/preferredCategory",
            onBackPressed = { navigateUpPreferredCategory(navigator) },
        )
    }

    // The bookmark destination comes from its own builder function, defined further down.
    bookmarkNavGraph(navigator, bottomBarVM, padding)

    // The list type comes from the route. Opening a chat pushes ChatDetail with no URL and the
    // list type the screen reports.
    composable<WholeNavigationToOuterRoute.ChatList> { entry ->
        ChatListRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            chatListType = entry.toRoute<WholeNavigationToOuterRoute.ChatList>().chatListType,
            moveToChatDetail = { chatListType -> nav.navigateToChatDetail("", chatListType) },
            onBackPressed = { nav.navigateUp() },
        )
    }

    // Hides the bar once on entry, unlike HideBottomBarWhileShown. A later show triggered
    // elsewhere is not undone while this screen is up.
    composable<WholeNavigationToOuterRoute.CommunityDetail> { entry ->
        LaunchedEffect(Unit) { hideBottomBarOnly(bottomBarVM) }
        val communityType = entry.toRoute<WholeNavigationToOuterRoute.CommunityDetail>().communityType
        // The back-stack entry id is passed as the view-model key, so two detail entries on the
        // stack do not share one view model. Reading intValue subscribes this screen to the
        // counter, so a post saved on the write screen reloads it.
        CommunityDetailRoute(
            backStackEntryId = entry.id,
            padding = padding,
            communityType = communityType,
            urlString = ConfigURL.HIDDENTAG_URL + communityType.urlPath,
            modifyPostTrigger = writeRefresh.intValue,
            moveToModify = { postId, boardId, type -> nav.navigateToCommunityWrite(type, postId, boardId) },
            moveToMyPage = { nav.navigateToMyPage() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id ?: "") },
            moveToChatList = { nav.navigateToChatList(ChatListType.PERSONAL) },
            moveToChatDetail = { url -> nav.navigateToChatDetail(url, null) },
            moveToCommunityWrite = { type -> navigateByCommunityType(navigator, type) },
            onBackPressed = { nav.navigateUp() },
        )
    }

    // Example: the counter is 0 when the write screen opens, and a completed write makes it 1. The
    // detail screen beneath reads 1 as its modify trigger the next time it composes.
    composable<WholeNavigationToOuterRoute.CommunityWrite> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        val route = entry.toRoute<WholeNavigationToOuterRoute.CommunityWrite>()
        CommunityWriteRoute(
            padding = padding,
            communityWriteType = route.communityType,
            postNo = route.postNo,
            userNo = route.userNo,
            onCompleteWrite = { writeRefresh.intValue++ },
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<WholeNavigationToOuterRoute.ChatDetail> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        val route = entry.toRoute<WholeNavigationToOuterRoute.ChatDetail>()
        // The URL and list type both come from the route, so the same destination serves personal
        // and trading chats.
        ChatDetailRoute(
            padding = padding,
            urlString = route.url,
            type = route.chatListType,
            //원래 탭으로 돌아간다.
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<WholeNavigationToOuterRoute.RankingList> { entry ->
        LaunchedEffect(Unit) { hideBottomBarOnly(bottomBarVM) }
        val rankingType = entry.toRoute<WholeNavigationToOuterRoute.RankingList>().rankingType
        // The ranking path is appended with no separator, so urlString begins with "/".
        RankingListRoute(
            backStackEntryId = entry.id,
            padding = padding,
            type = rankingType,
            urlString = ConfigURL.HIDDENTAG_URL + rankingType.urlString,
            moveToMyPage = { nav.navigateToMyPage() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToPersonalChat = { url -> nav.navigateToChatDetail(url, ChatListType.PERSONAL) },
            onBackPressed = { nav.navigateUp() },
        )
    }

    // Hides the bar once on entry. Its my page and back callbacks go through the magazine helpers
    // at the end of the file.
    composable<WholeNavigationToOuterRoute.MagazineList> {
        LaunchedEffect(Unit) { hideBottomBarOnly(bottomBarVM) }
        MagazineRoute(
            padding = padding,
            urlString = ConfigURL.HIDDENTAG_URL + "/magazine/magazines",
            moveToMyPage = { navigateToMyPageFromMagazine(navigator) },
            onBackPressed = { navigateUpFromMagazine(navigator) },
        )
    }

    // Inner promotions go straight to the Whole landing route and pass null as the final argument,
    // whereas the participate path passes pop-up options there.
    composable<WholeNavigationToOuterRoute.PromotionList> {
        HideBottomBarWhileShown(bottomBarVM)
        PromotionRoute(
            padding = padding,
            moveToPromotionDetail = { url, detail, isPart ->
                nav.navigateToPromotionDetailWebView(url, detail, isPart)
            },
            moveToInnerPromotionResult = { promotionInfoNo, pushTokenInfoNo, address, birthYear, contact, userMasterNo, userName, gpsData ->
                nav.navigateToWholePromotionLanding(
                    promotionInfoNo, pushTokenInfoNo, address, birthYear, contact,
                    userMasterNo, userName, gpsData, null
                )
            },
            onBackPressed = { navigateUpFromPromotion(navigator) },
        )
    }

    composable<WholeNavigationToOuterRoute.PromotionDetailWebView> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        val route = entry.toRoute<WholeNavigationToOuterRoute.PromotionDetailWebView>()
        // This host has no port, unlike the ranking and event screens. loadUrl is appended as is,
        // so it carries its own leading slash.
        PromotionParticipateWebViewRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            urlString = "https://www.sample-host.example" + route.loadUrl,
            isPart = route.isParted,
            detail = route.detail,
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<WholeNavigationToOuterRoute.EventDetail> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        val eventType = entry.toRoute<WholeNavigationToOuterRoute.EventDetail>().eventType
        // The event URL is the config base plus the event type's own path. The bar stays hidden
        // while the screen shows.
        EventRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            eventType = eventType,
            urlString = ConfigURL.HIDDENTAG_URL + eventType.urlString,
            moveToMyPage = { nav.navigateToMyPage() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            onBackPressed = { nav.navigateUp() },
        )
    }

    // Registers the service detail destination, defined further down.
    hiddenTagServiceNavGraph(navigator, bottomBarVM, padding)

    composable<WholeNavigationToOuterRoute.CustomerCenterDetail> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        // The terms and report callbacks pass the chosen type to the helpers below, which push the
        // terms web view or the report screen on the root controller.
        CustomerCenterRoute(
            padding = padding,
            customerCenterType = entry.toRoute<WholeNavigationToOuterRoute.CustomerCenterDetail>().customerCenterType,
            moveToTermsWebView = { type -> navigateToCustomerTermsWebView(navigator, type) },
            moveToReport = { type -> openCustomerCenterReport(navigator, type) },
            onBackPressed = { navigateUpFromCustomerCenter(navigator) },
        )
    }

    composable<WholeNavigationToOuterRoute.CustomerCenterReportDetail> {
        HideBottomBarWhileShown(bottomBarVM)
        // The report screen needs no padding or type here, only a back step through
        // navigateUpFromReport.
        ReportRoute(
            onBackPressed = { navigateUpFromReport(navigator) },
        )
    }

    composable<WholeNavigationToOuterRoute.CustomerCenterTermsWebView> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        val customerTermsType = entry.toRoute<WholeNavigationToOuterRoute.CustomerCenterTermsWebView>().customerTermsType
        // urlPath is appended with no separator, so it starts with "/". Only back changes the
        // back stack here; the login and chat callbacks do nothing.
        CommonWebViewRoute(
            padding = padding,
            urlString = "https://www.sample-host.example" + customerTermsType.urlPath,
            moveToMyPage = { },
            moveToLogin = { },
            moveToSignUp = { _, _ -> },
            moveToPersonalChat = { },
            moveToChatList = { },
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<WholeNavigationToOuterRoute.CommonWebView> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        // Unlike the terms web view, this one wires my page, login, sign-up and both chat
        // callbacks to real root destinations. The URL comes whole from the route.
        CommonWebViewRoute(
            padding = padding,
            urlString = entry.toRoute<WholeNavigationToOuterRoute.CommonWebView>().loadUrl,
            moveToMyPage = { nav.navigateToMyPage() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            moveToPersonalChat = { url -> nav.navigateToChatDetail(url, ChatListType.PERSONAL) },
            moveToChatList = { nav.navigateToChatList(ChatListType.PERSONAL) },
            onBackPressed = { nav.navigateUp() },
        )
    }

    composable<WholeNavigationToOuterRoute.ETCDetail> { entry ->
        HideBottomBarWhileShown(bottomBarVM)
        // The screen is chosen by the route's etcType. The bar is kept hidden for the whole entry.
        when (entry.toRoute<WholeNavigationToOuterRoute.ETCDetail>().etcType) {
            // Notices load from the config base URL at a fixed path.
            ETCType.NOTICE -> NoticeRoute(
                bottomBarVM = bottomBarVM,
                padding = padding,
                urlString = ConfigURL.HIDDENTAG_URL + "/service/notice",
                onBackPressed = { nav.navigateUp() },
            )

            ETCType.APP_REVIEW -> {
            }
        }
    }

    composable<WholeNavigationToOuterRoute.NotificationList> {
        // Keyed on Unit, so this runs once each time the destination enters composition.
        LaunchedEffect(Unit) { hideBottomBarOnly(bottomBarVM) }
        // Each callback goes through a helper. A promotion result goes through
        // onMainPromotionParticipate, the same function the push participate destination uses.
        NotificationListRoute(
            padding = padding,
            onBackPressed = { navigateUpFromNotification(navigator) },
            moveToLogin = { openLoginFromNotification(navigator) },
            moveToNotificationDetail = { notificationId -> openNotificationDetail(navigator, notificationId) },
            moveToPromotionDetail = { promotionId -> openPromotionParticipate(navigator, promotionId) },
            moveToPromotionResult = { participatePromotion -> onMainPromotionParticipate(navigator, participatePromotion) },
        )
    }

    composable<WholeNavigationToOuterRoute.NotificationDetail> { entry ->
        NotificationDetailDestination(
            bottomBarVM, padding, navigator,
            entry.toRoute<WholeNavigationToOuterRoute.NotificationDetail>().notificationId
        )
    }

    // The Whole participate route pops its own route type on success through
    // onWholePromotionParticipate, which also forwards gpsData.
    composable<WholeNavigationToOuterRoute.PromotionParticipate> { entry ->
        PromotionParticipateDestination(
            bottomBarVM, padding, navigator,
            entry.toRoute<WholeNavigationToOuterRoute.PromotionParticipate>().notificationId,
            onParticipated = { onWholePromotionParticipate(navigator, it) },
        )
    }

    composable<WholeNavigationToOuterRoute.PromotionLanding> { entry ->
        val route = entry.toRoute<WholeNavigationToOuterRoute.PromotionLanding>()
        // Same landing screen as the push route, fed from the Whole route's fields.
        PromotionLandingDestination(
            bottomBarVM, padding, navigator,
            route.promotionInfoNo, route.pushTokenInfoNo, route.userAddress, route.userBirthYear,
            route.userContact, route.userMasterNo, route.userName, route.gpsData,
        )
    }

    composable<WholeNavigationToOuterRoute.MoveWithLinkURL> { entry ->
        // Link targets from the Whole route open the same screens as the push-notification
        // version above.
        MoveWithLinkUrlDestination(
            bottomBarVM, padding, navigator,
            entry.toRoute<WholeNavigationToOuterRoute.MoveWithLinkURL>().linkURL
        )
    }
}

/**
 * Keyed on the visibility value, so whenever anything shows the bottom bar while the screen is
 * composed, the effect runs again and hides it.
 */
@Composable
private fun HideBottomBarWhileShown(bottomBarVM: BottomBarVisibityViewModel) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so a
    // show that happened while the screen was in the background restarts the effect when it
    // resumes.
    val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
    LaunchedEffect(isVisible) { hideBottomBarOnly(bottomBarVM) }
}

/**
 * Shared body for both NotificationDetail routes. A tapped link goes through openLink, and back
 * pops the root controller.
 */
@Composable
private fun NotificationDetailDestination(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
    notificationId: Long,
) {
    // Runs once on entry and hides the bar; a later change to visibility is not undone here.
    LaunchedEffect(Unit) { hideBottomBarOnly(bottomBarVM) }
    NotificationDetailRoute(
        padding = padding,
        notificationId = notificationId,
        didTapLink = { openLink(navigator, it) },
        onBackPressed = { navigator.rootNavController.navigateUp() },
    )
}

/**
 * Shared body for both participate routes. The caller passes onParticipated, so each route can pop
 * its own entry type when it moves on to the result.
 */
@Composable
private fun PromotionParticipateDestination(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
    notificationId: Long,
    onParticipated: (ParticipatePromotion) -> Unit,
) {
    HideBottomBarWhileShown(bottomBarVM)
    // On upload success, the contact has every "-" removed before it becomes a route argument,
    // for example "12-34-56" becomes "123456".
    InnerPromotionParticipateRoute(
        padding = padding,
        notificationId = notificationId,
        moveToLogin = { navigateToLoginFromPromotion(navigator) },
        moveToPromotionResult = { onParticipated(it.copy(userContact = it.userContact.replace("-", ""))) },
        onClickTerms = { },
        onBackPressed = { navigateUpFromPromotionPush(navigator) },
    )
}

/**
 * Shared result screen for both landing routes. Back pops to whatever entry lies below; after a
 * participate success that is no longer the participate form, because the success path popped it.
 */
@Composable
private fun PromotionLandingDestination(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
    promotionInfoNo: Int,
    pushTokenInfoNo: Int?,
    userAddress: String,
    userBirthYear: String,
    userContact: String,
    userMasterNo: String?,
    userName: String,
    gpsData: String?,
) {
    HideBottomBarWhileShown(bottomBarVM)
    // promotionInfoNo is converted to a String because the result route takes it as text.
    InnerPromotionResultRoute(
        padding = padding,
        promotionInfoNo = promotionInfoNo.toString(),
        pushTokenInfoNo = pushTokenInfoNo,
        userAddress = userAddress,
        userBirthYear = userBirthYear,
        userContact = userContact,
        userMasterNo = userMasterNo,
        userName = userName,
        gpsData = gpsData,
        onBackPressed = { navigator.rootNavController.navigateUp() },
    )
}

/**
 * The screen is chosen at composition from linkUrl alone. Since linkUrl is a route argument, the
 * choice stays fixed for the life of the entry.
 */
@Composable
private fun MoveWithLinkUrlDestination(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
    linkUrl: String,
) {
    val nav = navigator.rootNavController
    // Substring match anywhere in the URL, not a host check. Any link containing either word opens
    // the shop screen with the bottom bar shown. Every other link opens the plain web view with
    // the bar hidden.
    if (linkUrl.contains("hiddenpick") || linkUrl.contains("hiddentagstore")) {
        // Example: a link containing hiddentagstore shows the bar and opens the shop screen, whose
        // exit pops this entry.
        LaunchedEffect(Unit) { showBottomBarAndScanButton(bottomBarVM) }
        LuxuryGenuineShopRoute(
            bottomBarVM = bottomBarVM,
            padding = padding,
            urlString = linkUrl,
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
            onExit = { nav.navigateUp() },
        )
    } else {
        // Any other link hides the bar once on entry and loads in the common web view.
        LaunchedEffect(Unit) { hideBottomBarOnly(bottomBarVM) }
        // Only back changes navigation. The other callbacks do nothing here.
        CommonWebViewRoute(
            padding = padding,
            urlString = linkUrl,
            moveToMyPage = { },
            moveToLogin = { },
            moveToSignUp = { _, _ -> },
            moveToPersonalChat = { },
            moveToChatList = { },
            onBackPressed = { nav.navigateUp() },
        )
    }
}

/**
 * Registers the bookmark destination on the builder it extends, using the padding and bar model
 * the caller passes in.
 */
fun NavGraphBuilder.bookmarkNavGraph(
    mainNavigator: MainNavigator,
    bottomBarVisibilityViewModel: BottomBarVisibityViewModel,
    innerValues: PaddingValues
) {
    composable<WholeNavigationToOuterRoute.BookMark> {
        val bottomBarState = bottomBarVisibilityViewModel.isBottomBarVisible
            .collectAsStateWithLifecycle().value
        // Keyed on the collected value, so the bar is set visible again whenever its state changes
        // while bookmarks show.
        LaunchedEffect(bottomBarState) {
            bottomBarVisibilityViewModel.setBottomBarVisibility(true)
        }
        val context = LocalContext.current
        val nav = mainNavigator.rootNavController
        // The user number is read from shared preferences each time the destination composes, so
        // the URL follows the stored value. Example: a stored 123 gives the base URL plus
        // /info/myBookmark?userNo=123.
        val bookmarkUrl = "${ConfigURL.HIDDENTAG_URL}/info/myBookmark?userNo=${
            HTSharedPreference.getUserMasterNo(
                context
            )
        }"
        // The personal chat and chat list callbacks both open the personal chat list; trade chat
        // opens the trading list.
        BookMarkRoute(
            bottomBarVM = bottomBarVisibilityViewModel,
            padding = innerValues,
            urlString = bookmarkUrl,
            moveToMyPage = { nav.navigateToMyPage() },
            moveToLogin = { nav.navigateToLogin() },
            moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id ?: "") },
            moveToPersonalChat = { nav.navigateToChatList(ChatListType.PERSONAL) },
            moveToTradeChat = { nav.navigateToChatList(ChatListType.TRADING) },
            moveToChatList = { nav.navigateToChatList(ChatListType.PERSONAL) },
            onBackPressed = { nav.navigateUp() },
        )
    }
}

/**
 * Registers the service detail destination, which branches on the route's service type. The
 * distribution type starts another activity and leaves this destination; the other types load web
 * screens, each with its own bar rule.
 */
fun NavGraphBuilder.hiddenTagServiceNavGraph(
    mainNavigator: MainNavigator,
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerValues: PaddingValues
) {
    composable<WholeNavigationToOuterRoute.HiddenTagServiceDetail>{ backStackEntry ->
        val visibility by bottomBarVisibityViewModel.isBottomBarVisible.collectAsStateWithLifecycle()
        val hiddentagServiceType = backStackEntry.toRoute<WholeNavigationToOuterRoute.HiddenTagServiceDetail>().hiddentagServiceType
        // The system language code is read on each composition and appended as the lang parameter
        // of the genuine store URL.
        val languageCode = SystemCommonData.getSystemLanguage(LocalContext.current)
        val nav = mainNavigator.rootNavController
        when (hiddentagServiceType) {
            HiddentagServiceType.DISTRIBUTION -> {
                // Runs again on each visibility change, so the bar is hidden whenever it turns
                // visible; this type composes no route content but starts the module.
                LaunchedEffect(visibility) {
                    bottomBarVisibityViewModel.setBottomBarVisibility(false)
                }
                // The distribution module is an activity of its own; back returns to the menu.
                val context = LocalContext.current
                // Unit key, so this runs once per entry. Calling navigateUp right after
                // startActivity removes this destination, and back from the started activity lands
                // on the screen beneath it rather than on a destination that draws nothing.
                LaunchedEffect(Unit) {
                    context.startActivity(Intent(context, com.pelrazo.distributionaar.views.IntroActivity::class.java))
                    nav.navigateUp()
                }
            }


            HiddentagServiceType.GENUINE_STORE -> {
                LaunchedEffect(visibility) {
                    bottomBarVisibityViewModel.setBottomBarVisibility(false)
                }
                // Fixed host plus the type's path, then ?lang= and the system code; for a system
                // language of ko the URL ends in ?lang=ko.
                val httpURLString = "https://www.tagservice.example${hiddentagServiceType.urlString}?lang=$languageCode"
                GenuineStoreRoute(
                    bottomBarVM = bottomBarVisibityViewModel,
                    padding = innerValues,
                    urlString = httpURLString,
                    onBackPressed = { nav.navigateUp() }
                )
            }

            HiddentagServiceType.LUXURY_GENUINE_SHOP -> {
                // Writes only when the bar is not already visible, so the bar comes back whenever
                // it turns hidden, without a redundant write when it is already showing.
                LaunchedEffect(visibility) {
                    if (visibility != true) {
                        bottomBarVisibityViewModel.setBottomBarVisibility(true)
                    }
                }
                // Here the type's urlString is used as the whole URL, not as a path on a fixed
                // host as in GENUINE_STORE.
                val httpURLString = HiddentagServiceType.LUXURY_GENUINE_SHOP.urlString
                LuxuryGenuineShopRoute(
                    bottomBarVM = bottomBarVisibityViewModel,
                    padding = innerValues,
                    urlString = httpURLString,
                    moveToLogin = { nav.navigateToLogin() },
                    moveToSignUp = { loginType, id -> nav.navigateToSignUp(loginType, id) },
                    onExit = { nav.navigateUp() }
                )
            }
        }
    }



}

// ============================================================================
// NAVIGATION CALLBACKS
// ============================================================================

fun navigateToSignUpInput(navigator: MainNavigator) {
    // Pushes the sign-up input screen on top of sign-up. SignupInputRoute later pops both screens
    // when it moves to login.
    navigator.rootNavController.navigateToSignUpInput()
}

fun navigateUpFromSignUpInput(navigator: MainNavigator) {
    // A plain back step on the root controller. The Boolean that navigateUp returns is dropped.
    navigator.rootNavController.navigateUp()
}

fun navigateUpFromSignUpDone(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateToCustomerTermsWebView(
    navigator: MainNavigator,
    type: CustomerTermsType,
) {
    // Pushes the terms web view for the chosen terms type. That screen builds its URL from the
    // type's path.
    navigator.rootNavController.navigateToCustomerCenterTermsWebView(type)
}

private fun openCustomerCenterReport(
    navigator: MainNavigator,
    type: CustomerCenterType,
) {
    // Pushes the report screen for the chosen customer-center type.
    navigator.rootNavController.navigateToCustomerCenterReport(type)
}

private fun navigateUpFromCustomerCenter(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateUpFromReport(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateUpFromNotification(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun openLoginFromNotification(navigator: MainNavigator) {
    // Login is pushed above the notification list, so back from login returns to the list.
    navigator.rootNavController.navigateToLogin()
}

private fun openPromotionParticipate(navigator: MainNavigator, promotionId: Long) {
    // Pushes the same participate screen that MainNavHost opens for promotion pushes.
    navigator.rootNavController.navigateToPromotionParticipate(promotionId)
}

private fun openNotificationDetail(navigator: MainNavigator, notificationId: Long) {
    navigator.rootNavController.navigateToNotificationDetail(notificationId)
}

// Links to the app's own services are handled in-app; any other link opens in a web view.
private fun openLink(navigator: MainNavigator, linkURL: String) {
    if (linkURL.contains("hiddenpick") || linkURL.contains("hiddentagstore")) {
        // Example: a link containing hiddenpick takes this branch and goes through
        // navigateWithLinkURL; any other link opens the common web view directly.
        navigator.rootNavController.navigateWithLinkURL(linkURL)
    } else {
        navigator.rootNavController.navigateToCommonWebView(url = linkURL)
    }
}

private fun navigateUpFromSetting(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * Unlike the whole-route variant, gpsData is not forwarded, because this landing navigation takes
 * no such argument.
 */
private fun onMainPromotionParticipate(navigator: MainNavigator, it: ParticipatePromotion) {
    // The final options inclusively pop the push-route participate entry before the landing is
    // pushed. Example: Home, PromotionParticipate becomes Home, PromotionLanding, so back from the
    // result skips the form.
    navigator.rootNavController.navigateToPromotionLanding(
        it.promotionInfoNo,
        it.pushTokenInfoNo,
        it.userAddress,
        it.userBirthYear,
        it.userContact,
        it.userMasterNo,
        it.userName,
        NavOptions
            .Builder()
            .setPopUpTo<CommonPushNotificationRoutes.PromotionParticipate>(true)
            .build()
    )
}

private fun onWholePromotionParticipate(navigator: MainNavigator, it: ParticipatePromotion) {
    // Same inclusive pop as the main variant, but for the Whole participate route, and with
    // gpsData forwarded into the landing arguments.
    navigator.rootNavController.navigateToWholePromotionLanding(
        it.promotionInfoNo,
        it.pushTokenInfoNo,
        it.userAddress,
        it.userBirthYear,
        it.userContact,
        it.userMasterNo,
        it.userName,
        it.gpsData,
        NavOptions
            .Builder()
            .setPopUpTo<WholeNavigationToOuterRoute.PromotionParticipate>(true)
            .build()
    )
}

private fun navigateToLoginFromPromotion(navigator: MainNavigator) {
    // Login is pushed over the participate form, so back from login returns to the form.
    navigator.rootNavController.navigateToLogin()
}

private fun navigateUpFromPromotionPush(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateUpPreferredCategory(navigator: MainNavigator) {
    // Back step for the preferred-category screen; the Boolean that navigateUp returns is ignored.
    navigator.rootNavController.navigateUp()
}

/**
 * FAKE_CASES is the only type routed to the fake report screen. Every other type opens the write
 * screen.
 */
fun navigateByCommunityType(navigator: MainNavigator, communityType: CommunityType) {
    when (communityType) {
        CommunityType.FAKE_CASES -> {
            navigator.rootNavController.navigateToFakeReport()
        }

        else -> {
            // Called with the type alone, whereas the detail screen's modify path also passes a
            // post id and a board id.
            navigator.rootNavController.navigateToCommunityWrite(communityType)
        }
    }
}

fun navigateToMyPageFromMagazine(navigator: MainNavigator) {
    // My page is pushed on the root stack above the magazine list.
    navigator.rootNavController.navigateToMyPage()
}

fun navigateUpFromMagazine(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateUpFromPromotion(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * Returns the holder's current value. Called inside a composable, the read subscribes that
 * composition to the state.
 */
fun readIntState(state: androidx.compose.runtime.MutableIntState): Int = state.intValue

/**
 * Both Boolean readers return the State's value at the moment of the call and add nothing else.
 */
fun readBooleanStateA(state: State<Boolean>): Boolean = state.value

fun readBooleanStateB(state: State<Boolean>): Boolean = state.value

/**
 * Same direct read for a MutableState holding a Long.
 */
fun readLongState(state: androidx.compose.runtime.MutableState<Long>): Long = state.value
