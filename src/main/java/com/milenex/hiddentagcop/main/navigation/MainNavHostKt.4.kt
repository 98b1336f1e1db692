package com.milenex.hiddentagcop.main.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.milenex.badges.BadgeRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.bottombarviewmodel.BottomNavVisibility
import com.milenex.data.LoginType
import com.milenex.data.request.ParticipatePromotion
import com.milenex.fakereport.FakeReportRoute
import com.milenex.findpassword.FindPasswordRoute
import com.milenex.mylabels.MyLabelsRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute
import com.milenex.whole.navigation.navigateToHistoryDetail
import com.milenex.whole.navigation.navigateToPromotionLanding as navigateToWholePromotionLanding
import com.milenex.whole.setting.SettingContent

/**
 * Find Password 설정
 */
private fun NavGraphBuilder.findPasswordDestination(
    model: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
) {
    composable<MainRoutes.FindPassword> {
        val visibility by model.isBottomBarVisible.collectAsStateWithLifecycle()
        // Keyed on visibility so the effect reruns whenever the bar state changes; if anything
        // hides the bar while this screen is shown, it is forced back to VISIBLE.
        LaunchedEffect(visibility) {
            model.setVisibility(BottomNavVisibility.VISIBLE)
        }
        FindPasswordRoute(
            padding = padding,
            onNavigateUp = {
                navigateUpFromFindPassword(navigator)
            }
        )
    }
}

private fun navigateUpFromFindPassword(navigator: MainNavigator) {
    // Uses the root controller, so up navigation leaves this destination on the root back stack
    // rather than on any nested graph.
    navigator.rootNavController.navigateUp()
}

/**
 * Unlike the whole-route variants, gpsData is not forwarded, because this landing navigation takes
 * no such argument.
 */
private fun onMainPromotionParticipate(navigator: MainNavigator, it: ParticipatePromotion) {
    // The inclusive popUpTo removes the PromotionParticipate entry itself, so going back from the
    // landing screen skips the participate screen instead of returning to it.
    navigator.rootNavController.navigateToPromotionLanding(
        promotionInfoNo = it.promotionInfoNo,
        pushTokenInfoNo = it.pushTokenInfoNo,
        userAddress = it.userAddress,
        userBirthYear = it.userBirthYear,
        userContact = it.userContact,
        userMasterNo = it.userMasterNo,
        userName = it.userName,
        navOptions = NavOptions
            .Builder()
            .setPopUpTo<CommonPushNotificationRoutes.PromotionParticipate>(true)
            .build()
    )
}

private fun onWholePromotionParticipate(navigator: MainNavigator, it: ParticipatePromotion) {
    // The popUpTo target is the whole-navigation PromotionParticipate route, not the common push
    // one, so only that entry is removed, inclusively.
    navigator.rootNavController.navigateToWholePromotionLanding(
        promotionInfoNo = it.promotionInfoNo,
        pushTokenInfoNo = it.pushTokenInfoNo,
        userAddress = it.userAddress,
        userBirthYear = it.userBirthYear,
        userContact = it.userContact,
        userMasterNo = it.userMasterNo,
        userName = it.userName,
        gpsData = it.gpsData,
        navOptions = NavOptions
            .Builder()
            .setPopUpTo<WholeNavigationToOuterRoute.PromotionParticipate>(true)
            .build()
    )
}

/**
 * Has the same body as onWholePromotionParticipate, so a change to one does not reach the other.
 */
private fun onWholeRoutePromotionParticipate(navigator: MainNavigator, it: ParticipatePromotion) {
    navigator.rootNavController.navigateToWholePromotionLanding(
        promotionInfoNo = it.promotionInfoNo,
        pushTokenInfoNo = it.pushTokenInfoNo,
        userAddress = it.userAddress,
        userBirthYear = it.userBirthYear,
        userContact = it.userContact,
        userMasterNo = it.userMasterNo,
        userName = it.userName,
        gpsData = it.gpsData,
        navOptions = NavOptions
            .Builder()
            .setPopUpTo<WholeNavigationToOuterRoute.PromotionParticipate>(true)
            .build()
    )
}

private fun navigateToLinkUrl(navigator: MainNavigator, url: String) {
    navigator.rootNavController.navigateWithLinkURL(url)
}

private fun navigateUpFromLink(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateToLoginFromPromotion(navigator: MainNavigator) {
    navigator.rootNavController.navigateToLogin()
}

/**
 * Accepts the message and discards it, so a callback routed here causes no navigation.
 */
private fun ignoreMessage(it: String) {
}

private fun navigateUpFromPromotionPush(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateUpFromAuxScreen(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateToLoginFromSignUp(navigator: MainNavigator) {
    navigator.rootNavController.navigateToLogin()
}

private fun navigateToSignUpFromLogin(navigator: MainNavigator, type: LoginType, email: String) {
    navigator.rootNavController.navigateToSignUp(
        loginType = type,
        email = email
    )
}

private fun navigateUpFromSignUp(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * Empty handler; an event routed here produces no navigation or state change.
 */
private fun doNothingOnFirstEvent() {
}

private fun doNothingOnSecondEvent() {
}

private fun ignoreLoginTypeAndString(loginType: LoginType, it: String) {
}

private fun doNothingOnThirdEvent() {
}

private fun ignoreText(s: String) {
}

private fun navigateUpFromAuthScreen(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * setting 설정
 */
private fun NavGraphBuilder.settingDestination(
    model: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
) {
    composable<MainRoutes.Setting> {
        val visibility by model.isBottomBarVisible.collectAsStateWithLifecycle()
        LaunchedEffect(visibility) {
            model.setVisibility(BottomNavVisibility.VISIBLE)
        }
        SettingContent(
            paddingValues = padding,
            onBackHandler = {
                navigateUpFromSetting(navigator)
            },
        )
    }
}

private fun navigateUpFromSetting(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun navigateUpFromExtraScreen(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * My Labels 설정
 */
private fun NavGraphBuilder.myLabelsDestination(
    model: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
) {
    // The bar state is not set in this block; the model is handed to MyLabelsRoute, which receives
    // it along with the navigation callbacks.
    composable<MainRoutes.MyLabels> {
        MyLabelsRoute(
            model = model,
            paddingValues = padding,
            siteUrl = "https://www.app.example:8030/info/myLabel.html",
            navigateMyPage = {
                navigateToMyPageAction(navigator)
            },
            navigateLogin = {
                navigateToLoginFromMyLabels(navigator)
            },
            navigateToSignUp = { loginType, email ->
                navigateToSignUpFromMyLabels(navigator, loginType, email)
            },
            navigateToLabelHistoryDetail = { cardNo, refInt, url, title ->
                navigateToHistoryDetailFromMyLabels(navigator, cardNo, refInt, url, title)
            },
            onBackHandler = {
                navigateUpFromMyLabels(navigator)
            },
        )
    }
}

private fun navigateToMyPageAction(navigator: MainNavigator) {
    navigator.rootNavController.navigateToMyPage()
}

private fun navigateToLoginFromMyLabels(navigator: MainNavigator) {
    navigator.rootNavController.navigateToLogin()
}

private fun navigateToSignUpFromMyLabels(
    navigator: MainNavigator,
    loginType: LoginType,
    email: String
) {
    navigator.rootNavController.navigateToSignUp(
        loginType = loginType,
        email = email
    )
}

private fun navigateToHistoryDetailFromMyLabels(
    navigator: MainNavigator,
    cardNo: Int,
    refInt: Int,
    url: String,
    title: Int
) {
    navigator.rootNavController.navigateToHistoryDetail(
        labelNo = cardNo,
        refInt = refInt,
        title = url,
        typeInt = title
    )
}

private fun navigateUpFromMyLabels(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

private fun doNothingOnEvent() {
}

private fun navigateUpFromOtherScreen(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * Badge 설정
 */
private fun NavGraphBuilder.badgeDestination(
    padding: PaddingValues,
    navigator: MainNavigator,
) {
    // No bottom bar visibility is set here, so the bar keeps whatever state the previous
    // destination left it in.
    composable<MainRoutes.Badge> {
        BadgeRoute(
            padding = padding,
            onBackHandler = {
                navigateUpFromBadge(navigator)
            },
        )
    }
}

private fun navigateUpFromBadge(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * Fake Report 설정
 */
private fun NavGraphBuilder.fakeReportDestination(
    model: BottomBarVisibityViewModel,
    padding: PaddingValues,
    navigator: MainNavigator,
) {
    composable<MainRoutes.FakeReport> {
        val visibility by model.isBottomBarVisible.collectAsStateWithLifecycle()
        LaunchedEffect(visibility) {
            model.setVisibility(BottomNavVisibility.VISIBLE)
        }
        FakeReportRoute(
            padding = padding,
            onBackHandler = {
                navigator.rootNavController.navigateUp()
            },
        )
    }
}
