package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.chatdetail.ChatDetailRoute
import com.milenex.chatlist.ChatListRoute
import com.milenex.communitydetail.CommunityDetailRoute
import com.milenex.communitywrite.CommunityWriteRoute
import com.milenex.data.ChatListType
import com.milenex.data.CommonData
import com.milenex.data.LoginType
import com.milenex.historydetail.HistoryDetailRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute
import com.milenex.worldscanmap.WorldScanMapRoute

// Composable destinations of MainNavHost for the world map, history detail, chat list,
// community detail, community write and chat detail screens.
@Composable
internal fun AnimatedContentScope.worldMapEntry(
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerPadding: PaddingValues,
    mainNavigator: MainNavigator,
    entry: NavBackStackEntry,
) {
    val isVisible by bottomBarVisibityViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
    // Keyed on the visibility value, so whenever anything shows the bottom bar while this screen
    // is composed, the effect runs again and hides it.
    LaunchedEffect(isVisible) {
        bottomBarVisibityViewModel.changeBottomBarVisibility(false)
    }
    val lang = entry.toRoute<WholeNavigationToOuterRoute.WorldMap>().lang
    val no = entry.toRoute<WholeNavigationToOuterRoute.WorldMap>().uuid
    val lat = entry.toRoute<WholeNavigationToOuterRoute.WorldMap>().lat
    val lng = entry.toRoute<WholeNavigationToOuterRoute.WorldMap>().lng
    val user_no = entry.toRoute<WholeNavigationToOuterRoute.WorldMap>().userNo
    val worldMapUrl = "https://www.service.example/main.map?"
    // Every value is inserted as-is with no encoding, and user_country is always sent empty.
    val mapParam =
        "auth=0&uniqno=$no&flag=0&lang=$lang&lat=$lat&lng=$lng&user_no=$user_no&user_country=&os=1&app_gubun=2&tpmn_id=(null)&version=${CommonData.app_VERSION}"
    WorldScanMapRoute(
        bottomBarVisibityViewModel = bottomBarVisibityViewModel,
        innerPadding = innerPadding,
        worldMapUrl = worldMapUrl,
        mapParam = mapParam,
        onNavigationBack = {
            mainNavigator.navigateBack()
        },
    )
}

@Composable
internal fun AnimatedContentScope.historyDetailEntry(
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerPadding: PaddingValues,
    mainNavigator: MainNavigator,
    entry: NavBackStackEntry,
) {
    val isVisible by bottomBarVisibityViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
    LaunchedEffect(isVisible) {
        bottomBarVisibityViewModel.changeBottomBarVisibility(false)
    }
    val iqrIndex = entry.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().iqrIndex
    val iqrCategory = entry.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().iqrCategory
    val data = entry.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().data
    val condition = entry.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().condition
    HistoryDetailRoute(
        bottomBarVisibityViewModel = bottomBarVisibityViewModel,
        innerPadding = innerPadding,
        iqrIndex = iqrIndex,
        iqrCategory = iqrCategory,
        data = data,
        condition = condition,
        onNavigationToNextScreen = {

        },
        onNavigationBack = {
            mainNavigator.navigateBack()
        },
    )
}

/**
 * Unlike the other entries here, this one leaves the bottom bar visibility as it is.
 */
@Composable
internal fun AnimatedContentScope.chatListEntry(
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerPadding: PaddingValues,
    mainNavigator: MainNavigator,
    entry: NavBackStackEntry,
) {
    // The lambda parameter below shadows this chatListType, so navigateToChatDetail receives
    // whatever the list screen passes, not the route's value.
    val chatListType = entry.toRoute<WholeNavigationToOuterRoute.ChatList>().chatListType
    ChatListRoute(
        bottomBarVisibityViewModel = bottomBarVisibityViewModel,
        innerPadding = innerPadding,
        chatListType = chatListType,
        onNavigateToChatDetail = { chatListType ->
            mainNavigator.navigateToChatDetail(chatListType)
        },
        onNavigationBack = {
            mainNavigator.navigateBack()
        },
    )
}

/**
 * Back from this screen returns to home, not to the previous entry, and write screens report new
 * posts through writeRefresh.
 */
@Composable
internal fun AnimatedContentScope.communityDetailEntry(
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerPadding: PaddingValues,
    mainNavigator: MainNavigator,
    writeRefresh: MutableIntState,
    entry: NavBackStackEntry,
) {
    // Keyed on Unit, so the bar is hidden once per entry; if it is shown later, this screen does
    // not hide it again.
    LaunchedEffect(Unit) {
        bottomBarVisibityViewModel.changeBottomBarVisibility(false)
    }
    val communityType = entry.toRoute<WholeNavigationToOuterRoute.CommunityDetail>().communityType
    val communityUrl = "https://www.service.example:8030" + communityType.urlPath
    // The back-stack entry id is passed as the view-model key, so two detail entries on the stack
    // do not share one view model.
    val entryId = entry.id
    // Reading intValue here subscribes this composable to the counter, so a new post saved on the
    // write screen recomposes this screen with the higher count.
    val writeRefreshCount = writeRefresh.intValue
    CommunityDetailRoute(
        viewModelKey = entryId,
        innerPadding = innerPadding,
        communityType = communityType,
        communityUrl = communityUrl,
        writeRefreshCount = writeRefreshCount,
        onReloadTicketCount = { postNo, userNo, type ->
            mainNavigator.reloadAfterUpdatePost(postNo, userNo, type)
        },
        onNavigateToNextScreen = {
            mainNavigator.navigateToNextScreen()
        },
        onNavigateToLaterScreen = {
            if (mainNavigator.hasBackStack() && mainNavigator.isLastBackStackRemoveMut()) {
                // Pops the current entry before pushing chat detail, so the chat replaces this
                // screen instead of stacking over it. When either check fails, the callback does
                // nothing.
                mainNavigator.navigateBack()
                mainNavigator.navigateToChatDetail(chatListType = ChatListType.LOUNGE)
            }
        },
        onLogin = { type, id ->
            if (type == LoginType.NAVER_LOGIN) {
                //login 화면으로 이동
                mainNavigator.navigateToLogin(CommonData.loginNaverRefreash)
            } else if (type == LoginType.FACEBOOK_LOGIN) {
                //login 화면으로 이동
                mainNavigator.navigateToLogin(CommonData.loginFacebookRefreash)
            }
        },
        onNavigateToMain2 = {
            mainNavigator.navigateToMain()
        },
        onOpenUrl = { url ->
            mainNavigator.navigateToBrowser(url)
        },
        onOpenUnreadCommunity = { communityType ->
            mainNavigator.navigateToCommunityDetail(communityType)
        },
        onNavigationBack = {
            mainNavigator.navigateBackToHome()
        },
    )
}

/**
 * Back from here goes to the community list through goListCommunity rather than a plain pop.
 */
@Composable
internal fun AnimatedContentScope.communityWriteEntry(
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerPadding: PaddingValues,
    mainNavigator: MainNavigator,
    writeRefresh: MutableIntState,
    entry: NavBackStackEntry,
) {
    val isVisible by bottomBarVisibityViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
    LaunchedEffect(isVisible) {
        bottomBarVisibityViewModel.changeBottomBarVisibility(false)
    }
    val communityType = entry.toRoute<WholeNavigationToOuterRoute.CommunityWrite>().communityType
    val postNo = entry.toRoute<WholeNavigationToOuterRoute.CommunityWrite>().postNo
    val userNo = entry.toRoute<WholeNavigationToOuterRoute.CommunityWrite>().userNo
    CommunityWriteRoute(
        innerPadding = innerPadding,
        communityType = communityType,
        postNo = postNo,
        userNo = userNo,
        onSuccessNewPost = {
            writeRefresh.intValue++
        },
        onNavigationBack = {
            mainNavigator.goListCommunity()
        },
    )
}

@Composable
internal fun AnimatedContentScope.chatDetailEntry(
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerPadding: PaddingValues,
    mainNavigator: MainNavigator,
    entry: NavBackStackEntry,
) {
    val isVisible by bottomBarVisibityViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
    LaunchedEffect(isVisible) {
        bottomBarVisibityViewModel.changeBottomBarVisibility(false)
    }
    val url = entry.toRoute<WholeNavigationToOuterRoute.ChatDetail>().url
    val chatListType = entry.toRoute<WholeNavigationToOuterRoute.ChatDetail>().chatListType
    ChatDetailRoute(
        innerPadding = innerPadding,
        url = url,
        chatListType = chatListType,
        onNavigationBack = {
            //원래 탭으로 돌아간다.
            mainNavigator.navigateBack()
        },
    )
}
