package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.ChatListType
import com.milenex.data.CustomerCenterType
import com.milenex.data.CustomerTermsType
import com.milenex.data.LoginType
import com.milenex.notificationlist.NotificationListRoute
import com.milenex.whole.customerCenter.ReportRoute
import com.milenex.whole.navigation.navigateToChatDetail
import com.milenex.whole.navigation.navigateToChatList
import com.milenex.whole.navigation.navigateToCommonWebView
import com.milenex.whole.navigation.navigateToCustomerCenterReport
import com.milenex.whole.navigation.navigateToCustomerCenterTermsWebView
import com.milenex.whole.setting.SettingContent

/**
 * navigateUp returns whether anything was popped; the result is ignored, so at the root of the
 * back stack this is a silent no-op.
 */
private fun navigateUpFromRoot(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateToCustomerTermsWebView(
    navigator: MainNavigator,
    type: CustomerTermsType,
) {
    navigator.rootNavController.navigateToCustomerCenterTermsWebView(type)
}

private fun openCustomerCenterReport(
    navigator: MainNavigator,
    type: CustomerCenterType,
) {
    navigator.rootNavController.navigateToCustomerCenterReport(type)
}

private fun navigateUpFromCustomerCenter(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

@Composable
private fun ReportDestination(
    model: BottomBarVisibityViewModel,
    navigator: MainNavigator,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Collection runs only while the lifecycle is at least STARTED; while stopped, the last value
    // is kept.
    val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle()

    // Keyed on the collected visibility value, so this effect is cancelled and relaunched each
    // time that value changes, not just once per entry.
    LaunchedEffect(isBottomBarVisible.value) {
        model.observeBottomBarVisibility()
    }

    ReportRoute(
        onBack = { navigateUpFromReport(navigator) },
    )
}

private fun navigateUpFromReport(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun noOpAction() {
    // no-op
}

private fun noOpAction2() {
    // no-op
}

/**
 * Both arguments are discarded, so a finished login from this callback leads nowhere.
 */
private fun ignoreLoginResult(loginType: LoginType, id: String) {
    // no-op
}

private fun openChatDetail(navigator: MainNavigator, chatRoomId: String) {
    // No title is passed, so the detail screen gets only the room ID.
    navigator.rootNavController.navigateToChatDetail(chatRoomId = chatRoomId, chatTitle = null)
}

private fun openChatList(navigator: MainNavigator) {
    // The list always opens with the TRADING type, whatever screen called it.
    navigator.rootNavController.navigateToChatList(type = ChatListType.TRADING)
}

private fun navigateUpFromChat(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun openMyPage(navigator: MainNavigator) {
    navigator.rootNavController.navigateToMyPage()
}

private fun openLogin(navigator: MainNavigator) {
    navigator.rootNavController.navigateToLogin()
}

private fun openSignUp(navigator: MainNavigator, loginType: LoginType, id: String) {
    navigator.rootNavController.navigateToSignUp(loginType = loginType, id = id)
}

private fun openChatDetailFromMenu(navigator: MainNavigator, chatRoomId: String) {
    navigator.rootNavController.navigateToChatDetail(chatRoomId = chatRoomId, chatTitle = null)
}

private fun openChatListFromMenu(navigator: MainNavigator) {
    // Same fixed TRADING type as the list opened from elsewhere.
    navigator.rootNavController.navigateToChatList(type = ChatListType.TRADING)
}

private fun navigateUpFromMenu(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateUpFromMyPage(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

@Composable
private fun NotificationDestination(
    model: BottomBarVisibityViewModel,
    navigator: MainNavigator,
    padding: PaddingValues,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
        // Keyed on Unit, so this runs once each time the destination enters composition and is not
        // relaunched on recomposition.
        LaunchedEffect(Unit) {
            model.observeBottomBarVisibilityNotification()
        }

    NotificationListRoute(
        values = padding,
        onBack = { navigateUpFromNotification(navigator) },
        onLogin = { openLoginFromNotification(navigator) },
        onNotificationClick = { notificationId ->
            openNotificationDetail(navigator, notificationId)
        },
        onPromotionParticipate = { promotionId ->
            openPromotionParticipate(navigator, promotionId)
        },
        onSubmitPromotion = { participatePromotion ->
            openParticipatePromotion(navigator, participatePromotion)
        },
    )
}

private fun navigateUpFromNotification(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun openLoginFromNotification(navigator: MainNavigator) {
    navigator.rootNavController.navigateToLogin()
}

/**
 * The ID is forwarded unchanged; no range or existence check happens here.
 */
private fun openPromotionParticipate(navigator: MainNavigator, promotionId: Long) {
    navigator.rootNavController.navigateToPromotionParticipate(promotionId = promotionId)
}

private fun openNotificationDetail(navigator: MainNavigator, notificationId: Long) {
    navigator.rootNavController.navigateToNotificationDetail(notificationId = notificationId)
}

// Links to the app's own services are handled in-app; any other link opens in a web view.
private fun openLink(navigator: MainNavigator, linkURL: String) {
    // The check is a case-sensitive substring test on the whole string, so either word anywhere in
    // the URL (host, path or query) sends it to in-app routing; everything else goes to the web
    // view.
    if (linkURL.contains("hiddenpick") || linkURL.contains("hiddentagstore")) {
        navigator.rootNavController.navigateWithLinkURL(linkURL)
    } else {
        navigator.rootNavController.navigateToCommonWebView(url = linkURL)
    }
}

private fun navigateUpFromLink(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun openLoginFromLink(navigator: MainNavigator) {
    navigator.rootNavController.navigateToLogin()
}

private fun noOpStringAction(id: String) {
    // no-op
}

private fun navigateUpFromLoginRequired(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateUpFromSubScreen(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

@Composable
private fun SettingDestination(
    model: BottomBarVisibityViewModel,
    navigator: MainNavigator,
    padding: PaddingValues,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle()

    // Same keying as the report screen: every change in visibility restarts this call.
    LaunchedEffect(isBottomBarVisible.value) {
        model.observeBottomBarVisibilitySetting()
    }

    SettingContent(
        values = padding,
        onBack = { navigateUpFromSetting(navigator) },
    )
}

private fun navigateUpFromSetting(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun openLoginFromAccount(navigator: MainNavigator) {
    navigator.rootNavController.navigateToLogin()
}

private fun openSignUpFromAccount(navigator: MainNavigator, loginType: LoginType, id: String) {
    navigator.rootNavController.navigateToSignUp(loginType = loginType, id = id)
}

private fun navigateUpFromAccount(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}
