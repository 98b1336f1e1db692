/*
 * Builds the My Page section's own navigation graph, with the main My Page screen as its start and
 * one destination for each sub-screen. Each destination reads its typed route object, turns the
 * route fields into screen arguments or query strings, and gives the screen callbacks that either
 * push another destination on the local controller or pop back with navigateUp. Jumps that leave
 * this section, such as login, sign-up, notices or settings, are not handled here but passed
 * through to the caller's lambdas. All destinations share one bottomBarVM, so the bottom bar's
 * state depends on which destination last reacted to its visibility flow.
 */
package com.milenex.mypage.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.milenex.badges.BadgeRoute
import com.milenex.bookmark.BookMarkRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.chatdetail.ChatDetailRoute
import com.milenex.chatlist.ChatListRoute
import com.milenex.communityactivityrecord.CommunityActivityRecordRoute
import com.milenex.communitywrite.CommunityWriteRoute
import com.milenex.data.ChatListType
import com.milenex.data.LoginType
import com.milenex.fakereport.FakeReportRoute
import com.milenex.historydetail.HistoryDetailRoute
import com.milenex.myactivity.MyActivityRoute
import com.milenex.mylabels.MyLabelsRoute
import com.milenex.mypage.MyPageRoute
import com.milenex.myproduct.MyProductRoute
import com.milenex.mytraderecord.MyTradeRecordRoute
import com.milenex.myuserblacklist.MyUserBlackListRoute
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.updateuserinfo.UpdateUserInfoRoute

/**
 * The caller owns the bottom bar view model and the outer navigation lambdas, while this
 * composable owns only its local back stack; padding is passed unchanged to every screen.
 */
@Composable
fun MyPageNavHost(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    moveToNotificationList: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToCustomerCenter:()->Unit,
    moveToFakeReport:()->Unit,
    moveToNotice:()->Unit,
    moveToSetting:()->Unit,
    onBackPressed:()->Unit
) {
    // The controller is remembered, so recomposition keeps the same back stack. It is separate
    // from any outer controller, which is why leaving the section goes through the callback
    // parameters instead.
    val navController = rememberNavController()

    // Routes are type-safe serializable objects, so each composable<T> block matches one route
    // class and toRoute<T>() rebuilds that class's arguments.
    NavHost(
        navController = navController,
        startDestination = MyPageNavigateMainRoute.Main
    ) {
        composable<MyPageNavigateMainRoute.Main> {
            // Re-applies the bottom bar state whenever its visibility changes
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            // Keying the effect on isVisible makes it run once on entry and again after every
            // change to the flow. If another screen sets the flag to false while Main is composed,
            // this effect sets it back to true, and returning from a sub-screen also restores the
            // bar.
            LaunchedEffect(isVisible) { bottomBarVM.setBottomBarVisibility(true) }

            MyPageRoute(
                padding = padding,
                moveToUpdateUserInfo = {navController.navigateToUpdateUserInfo()},
                moveToBadge = {navController.navigateToEditBadge()},
                moveToMyProduct = {navController.navigateToMyProduct()},
                moveToScanActivity = {navController.navigateToMyLabels()},
                moveToBookMark = {navController.navigateToBookMark()},
                moveToCommunityActivityRecord = {navController.navigateToCommunityActivityRecord(it)},
                moveToMyTradeRecord = {myTradeType -> navController.navigateToMyTradeRecord(myTradeType)},
                moveToChatList = {chatListType -> navController.navigateToChatList(chatListType)},
                moveToMyActivityRecord = {myActivityType -> navController.navigateToMyActivityRecord(myActivityType)},
                moveToBlockUserList = {navController.navigateToBlockUserList()},
                onClickNotificationList = moveToNotificationList,
                moveToLogin = moveToLogin,
                moveToSignUp =moveToSignUp,
                onBackPressed = onBackPressed,
                moveToCustomerCenter = moveToCustomerCenter,
                moveToFakeReport = moveToFakeReport,
                moveToNotice = moveToNotice,
                moveToSetting = moveToSetting)
        }

        composable<MyPageToOuterRoute.UpdateUserInfo> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            // This follows the same keyed pattern as Main, but calls hideBottomBarA with the
            // shared view model. The effect runs again on each later visibility change while this
            // destination is composed.
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            // Back pops this entry. When the screen was opened from Main, that brings the start
            // destination back, and its effect above runs again.
            UpdateUserInfoRoute(bottomBarVM, padding = padding, onBackPressed ={navController.navigateUp()} )

        }

        composable<MyPageToOuterRoute.EditBadge> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            BadgeRoute(padding = padding, onBackPressed = {navController.navigateUp()})
        }

        composable<MyPageToOuterRoute.MyProduct> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            // Selecting an item forwards its four values unchanged into a HistoryDetail route, so
            // the same detail destination serves both this list and the labels list.
            MyProductRoute(bottomBarVM, padding = padding, urlString = "https://www.sample-service.example:8030/info/myProduct", moveToDetail = {input_data, input_flag, input_flag_nums,input_ai ->
                navController.navigateToHistoryDetail(input_data, input_flag, input_flag_nums,input_ai)
            }, onBackPressed = {navController.navigateUp()})
        }

        // The labels list reuses the product list's detail flow. Its login, sign-up and My Page
        // callbacks are given empty lambdas here.
        composable<MyPageToOuterRoute.MyLabels> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            MyLabelsRoute(
                bottomBarVM,
                padding = padding,
                urlString = "https://www.sample-service.example:8030/info/myLabel.html",
                moveToLogin = {},
                moveToSignUp = { _, _ -> },
                moveToDetail = { input_data, input_flag, input_flag_nums,input_ai ->
                    navController.navigateToHistoryDetail(input_data, input_flag, input_flag_nums,input_ai)
                },
                moveToMyPage = {},
                onBackPressed = {navController.navigateUp()}
            )
        }

        // This destination is reached from MyProduct or MyLabels through navigateToHistoryDetail.
        composable<MyPageToOuterRoute.HistoryDetail> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            // Each field is read back from the entry's route arguments. condition is passed on as
            // the screen's page value.
            val iqrIndex = it.toRoute<MyPageToOuterRoute.HistoryDetail>().iqrIndex
            val iqrCategory = it.toRoute<MyPageToOuterRoute.HistoryDetail>().iqrCategory
            val data = it.toRoute<MyPageToOuterRoute.HistoryDetail>().data
            val condition = it.toRoute<MyPageToOuterRoute.HistoryDetail>().condition

            HistoryDetailRoute(
                bottomBarVM,
                padding = padding,
                index = iqrIndex,
                iqrCategory = iqrCategory,
                data = data,
                page = condition,
                moveToFakeReport = {navController.navigateToFakeReport()},
                onBackPressed = {navController.navigateUp()}
            )
        }

        // The destination is opened from Main with a community activity type chosen there.
        composable<MyPageToOuterRoute.CommunityActivityRecord> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            // The type's numeric value becomes the checkNo query parameter, so the loaded page
            // varies by type while the screen stays the same.
            val flagNum =
                it.toRoute<MyPageToOuterRoute.CommunityActivityRecord>().communityActivityType.value

            CommunityActivityRecordRoute(
                bottomBarVM,
                padding = padding,
                urlString = "https://www.sample-service.example:8030/info/myActivity?checkNo=$flagNum",
                moveToCommunityWrite = {postNo, userNo, communityType->
                    navController.navigateToCommunityWrite(postNo, userNo, communityType)
                },
                moveToPersonalChat = {},
                moveToTradeChat = {},
                moveToChatList = {navController.navigateToChatList(ChatListType.TRADING)},
                onBackPressed = {navController.navigateUp()}
            )
        }

        composable<MyPageToOuterRoute.MyTradeRecord> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            val myTradeType = it.toRoute<MyPageToOuterRoute.MyTradeRecord>().myTradeType

            // The trade direction is mapped to the page's flag value: BUY gives 4 and SELL gives
            // 3, so a SELL record loads the URL ending in ?flag=3. The when has no else, so a new
            // MyTradeType value will not compile until it is mapped here.
            val flag = when(myTradeType){
                MyTradeType.BUY -> 4
                MyTradeType.SELL -> 3
            }

            MyTradeRecordRoute(
                bottomBarVM,
                padding = padding,
                urlString = "https://www.sample-service.example:8030/info/myTrade.html?flag=$flag",
                moveToPersonalChat = {navController.navigateToChatList(ChatListType.PERSONAL)},
                moveToTradeChat = {navController.navigateToChatList(ChatListType.TRADING)},
                moveToChatList = {navController.navigateToChatList(ChatListType.TRADING)},
                onBackPressed = {navController.navigateUp()}
            )
        }

        // Three kinds of activity history share one screen and differ only in the URL it loads.
        composable<MyPageToOuterRoute.MyActivityRecord> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            val myActivityType = it.toRoute<MyPageToOuterRoute.MyActivityRecord>().myActivityType

            // One of three endpoints is chosen by activity type. Like the trade flag, the when is
            // exhaustive, so a new MyActivityType must be given its own URL here.
            val url = when(myActivityType){
                MyActivityType.APPLY -> "https://www.sample-service.example:8030/info/applicationDetails" // 신청세부내역
                MyActivityType.PURCHASE -> "https://www.sample-service.example:8030/info/purchaseHistory" // 구매내역
                MyActivityType.USE_REWARD -> "https://www.sample-service.example:8030/info/accumulatedUsageHistory" // 적립,사용 내역
            }

            MyActivityRoute(
                bottomBarVM,
                padding = padding,
                urlString = url,
                onBackPressed = {navController.navigateUp()}
            )
        }

        // The blocked-user list is loaded as a page with a fixed URL, and back pops to the
        // previous entry.
        composable<MyPageToOuterRoute.BlockUserList> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            MyUserBlackListRoute(
                bottomBarVM,
                padding = padding,
                urlString = "https://www.sample-service.example:8030/info/myBlockList",
                onBackPressed = {navController.navigateUp()}
            )
        }

        // This destination can be pushed from Main, from the community activity screen or from the
        // trade record screen, so it may sit several entries above Main.
        composable<MyPageToOuterRoute.ChatList> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            // The type comes from the route. Trade and activity screens pass TRADING or PERSONAL
            // directly, while Main passes the value its screen chose.
            val chatListType = it.toRoute<MyPageToOuterRoute.ChatList>().chatListType

            ChatListRoute(
                bottomBarVM = bottomBarVM,
                padding = padding,
                chatListType = chatListType,
                moveToChatDetail = {navController.navigateToChatDetail(it)},
                onBackPressed = {navController.navigateUp()}
            )
        }

        composable<MyPageToOuterRoute.ChatDetail> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            // Only the type from the route reaches the detail screen, and unlike the list, this
            // screen is not given bottomBarVM.
            val chatDetailType = it.toRoute<MyPageToOuterRoute.ChatDetail>().type

            ChatDetailRoute(
                padding = padding,
                type = chatDetailType,
                onBackPressed = {navController.navigateUp()}
            )
        }

        // Unlike most destinations, this one and FakeReport start no bottom bar effect, so the bar
        // keeps whatever state the previous destination left in bottomBarVM.
        composable<MyPageToOuterRoute.CommunityWrite> {
            val postNo =
                it.toRoute<MyPageToOuterRoute.CommunityWrite>().postNo

            val userNo =
                it.toRoute<MyPageToOuterRoute.CommunityWrite>().userNo

            val communityType =
                it.toRoute<MyPageToOuterRoute.CommunityWrite>().communityType

            CommunityWriteRoute(
                padding = padding,
                communityWriteType = communityType,
                postNo = postNo,
                userNo = userNo,
                onCompleteWrite = { },
                onBackPressed = { navController.navigateUp() }
            )
        }

        // The only local push to this destination shown is from HistoryDetail, so back returns to
        // that detail entry.
        composable<MyPageToOuterRoute.FakeReport> {
            FakeReportRoute(padding = padding, onBackPressed = {navController.navigateUp()})
        }

        // Bookmarks are loaded as a page whose URL depends on the signed-in user.
        composable<MyPageToOuterRoute.BookMark> {
            val isVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
            LaunchedEffect(isVisible) { hideBottomBarA(bottomBarVM) }

            // The context is read during composition because the shared preference lookup below
            // needs a Context.
            val context = LocalContext.current

            // The user number from shared preferences is put into the bookmark URL's query each
            // time this block composes. The sign-up wrapper turns a null id into an empty string,
            // because the outer moveToSignUp takes a non-null String. moveToMyPage pops back to
            // the entry below instead of pushing Main again.
            BookMarkRoute(
                bottomBarVM,
                padding = padding,
                urlString = "https://www.sample-service.example:8030/info/myBookmark?userNo=${HTSharedPreference.getUserMasterNo(context)}",
                onBackPressed = {navController.navigateUp()},
                moveToLogin = moveToLogin,
                moveToSignUp = { type, id -> moveToSignUp(type, id ?: "") },


                moveToPersonalChat = {},
                moveToTradeChat = {},
                moveToChatList = {},

                moveToMyPage = {navController.navigateUp()}
            )
        }

    }
}
