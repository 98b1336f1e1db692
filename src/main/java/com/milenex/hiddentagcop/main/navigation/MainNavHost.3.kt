package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.data.NavigationPopTrigger
import com.milenex.hiddentag.notificationdetail.NotificationDetailRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionParticipateRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionResultRoute
import com.milenex.home.navigation.HomeNavHost
import com.milenex.luxurygenuineshop.LuxuryGenuineShopRoute

// Destination content shown by the MainNavHost graph. Each destination starts its
// bottom bar side effect and wires its navigation callbacks to MainNavigator.

@Composable
private fun AnimatedContentScope.HomeRoute(
    model: BottomBarVisibityViewModel,
    homeBackToData: NavigationPopTrigger,
    values: PaddingValues,
    navigator: MainNavigator,
    homeBackEvent: () -> Unit,
    shouldShowBottomBar: Boolean,
    homeEvent: () -> Unit,
    navBackStackEntry: NavBackStackEntry,
) {
    // Unit key: the effect runs once each time this destination enters composition. Coming back to
    // Home shows both bars again even if another screen hid them.
    LaunchedEffect(Unit) {
        model.setBottomBarVisibility(true)
        model.setInnerBottomBarVisibility(true)
    }
    // The login callback forwards the given id as referrer with an empty callbackUrl. Both pop
    // callbacks go back through CommonPopBackRoute.
    HomeNavHost(
        homeBackToData,
        model,
        values,
        { loginType, id ->
            navigator.navigateTo(
                NavigateRoute.InnerNavigateRoute(
                    route = Routes.Login(
                        loginType = loginType.value,
                        callbackUrl = "",
                        hiddenTagCode0 = "",
                        hiddenTagCode1 = "",
                        hiddenTagCode2 = "",
                        ssoToken = "",
                        referrer = id,
                    ),
                    innerRoute = Routes.Login::class,
                ),
            )
        },
        {
            navigator.navigateBackTo(NavigatePopBackRoute.CommonPopBackRoute)
        },
        {
            navigator.navigateBackTo(NavigatePopBackRoute.CommonPopBackRoute)
        },
        homeBackEvent,
        shouldShowBottomBar,
        homeEvent,
    )
}

@Composable
private fun AnimatedContentScope.CommonNotificationDetailRoute(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    navBackStackEntry: NavBackStackEntry,
) {
    // Runs once on entry and hides both bars. Unlike the promotion screens, a later change to
    // visibility is not undone here.
    LaunchedEffect(Unit) {
        model.setBottomBarVisibility(false)
        model.setInnerBottomBarVisibility(false)
    }
    NotificationDetailRoute(
        values = values,
        notificationId = navBackStackEntry.toRoute<CommonPushNotificationRoutes.NotificationDetail>().notificationId,
        onClickShortcut = {
            navigator.navigateTo(NavigateRoute.DeepLinkRoute(deepLink = it))
        },
        navigateBack = {
            navigator.navigateBackTo(NavigatePopBackRoute.CommonPopBackRoute)
        },
    )
}

@Composable
private fun AnimatedContentScope.PromotionParticipateRoute(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    navBackStackEntry: NavBackStackEntry,
) {
    // The visibility flow is collected here so it can serve as the effect's key below.
    val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle().value
    // Keyed on the visibility value rather than Unit, so the effect runs again each time anything
    // flips the bar while this screen is shown. Both bars are then forced back to hidden, which
    // keeps them hidden for the whole visit.
    LaunchedEffect(isBottomBarVisible) {
        model.setBottomBarVisibility(false)
        model.setInnerBottomBarVisibility(false)
    }
    // promotionNo is read from the route's notificationId field. On upload success, the contact
    // has every "-" removed before it becomes a route argument, for example "12-34-56" becomes
    // "123456". The close action targets the inner parent route with Routes.Home and isInclusive =
    // false, the same target the landing screen uses.
    InnerPromotionParticipateRoute(
        values = values,
        promotionNo = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionParticipate>().notificationId,
        navigateBack = {
            navigator.navigateBackTo(NavigatePopBackRoute.CommonPopBackRoute)
        },
        onUploadResult = {
            navigator.navigateTo(
                navigateRoute = NavigateRoute.InnerNavigateRoute(
                    route = CommonPushNotificationRoutes.PromotionLanding(
                        promotionInfoNo = it.promoInfoNo,
                        pushTokenInfoNo = it.pushTokenInfoNo,
                        userAddress = it.userAddress,
                        userBirthYear = it.userBirthYear,
                        userContact = it.userContact.replace("-", ""),
                        userMasterNo = it.userMasterNo,
                        userName = it.userName,
                        gpsData = it.gpsData,
                    ),
                    innerRoute = CommonPushNotificationRoutes.PromotionLanding::class,
                ),
            )
        },
        onUploadError = {
        },
        onClose = {
            navigator.navigateTo(
                navigateRoute = NavigateRoute.InnerNavigateRoute(
                    route = navigator.getInnerParentRoute(),
                    innerRoute = Routes.Home::class,
                    isInclusive = false,
                ),
            )
        },
    )
}

@Composable
private fun AnimatedContentScope.PromotionLandingRoute(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    navBackStackEntry: NavBackStackEntry,
) {
    val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle().value
    LaunchedEffect(isBottomBarVisible) {
        model.setBottomBarVisibility(false)
        model.setInnerBottomBarVisibility(false)
    }
    // Each toRoute call decodes the entry's arguments again. promotionInfoNo is converted to a
    // String because the result route takes it as text.
    InnerPromotionResultRoute(
        values = values,
        promotionInfoNo = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().promotionInfoNo.toString(),
        pushTokenInfoNo = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().pushTokenInfoNo,
        userAddress = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().userAddress,
        userBirthYear = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().userBirthYear,
        userContact = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().userContact,
        userMasterNo = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().userMasterNo,
        userName = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().userName,
        gpsData = navBackStackEntry.toRoute<CommonPushNotificationRoutes.PromotionLanding>().gpsData,
        onClickEvent = {
            navigator.navigateTo(
                navigateRoute = NavigateRoute.InnerNavigateRoute(
                    route = navigator.getInnerParentRoute(),
                    innerRoute = Routes.Home::class,
                    isInclusive = false,
                ),
            )
        },
    )
}

@Composable
private fun AnimatedContentScope.MoveWithLinkUrlRoute(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    navBackStackEntry: NavBackStackEntry,
) {
    // The route arguments of a back stack entry do not change, so the branch chosen below stays
    // fixed for this entry.
    val linkUrl = navBackStackEntry.toRoute<CommonPushNotificationRoutes.MoveWithLinkURL>().linkURL

    // Substring match anywhere in the URL, not a host check. Any link containing either word opens
    // the shop screen with the bottom bars shown. Every other link opens the plain web view with
    // the bars hidden.
    if (linkUrl.contains("hiddenpick") || linkUrl.contains("hiddentagstore")) {
        LaunchedEffect(Unit) {
            model.setBottomBarVisibility(true)
            model.setInnerBottomBarVisibility(true)
        }
        // Login from here passes the opened link as callbackUrl. The home login passes an empty
        // one.
        LuxuryGenuineShopRoute(
            viewModel = model,
            values = values,
            initUrl = linkUrl,
            navigateBack = {
                navigator.navigateBackTo(NavigatePopBackRoute.CommonPopBackRoute)
            },
            onLinkClick = { loginType, referrer ->
                navigator.navigateTo(
                    NavigateRoute.InnerNavigateRoute(
                        route = Routes.Login(
                            loginType = loginType.value,
                            callbackUrl = linkUrl,
                            hiddenTagCode0 = "",
                            hiddenTagCode1 = "",
                            hiddenTagCode2 = "",
                            ssoToken = "",
                            referrer = referrer,
                        ),
                        innerRoute = Routes.Login::class,
                    ),
                )
            },
            navigateBackInWeb = {
                navigator.navigateBackTo(NavigatePopBackRoute.CommonPopBackRoute)
            },
        )
    } else {
        LaunchedEffect(Unit) {
            model.setBottomBarVisibility(false)
            model.setInnerBottomBarVisibility(false)
        }
        // Only navigateBack changes navigation. The other callbacks do nothing here.
        CommonWebViewRoute(
            values = values,
            initUrl = linkUrl,
            onClose = {},
            onBack = {},
            onLogin = { _, _ -> },
            onTitle = {},
            onRefresh = {},
            navigateBack = {
                navigator.navigateBackTo(NavigatePopBackRoute.CommonPopBackRoute)
            },
        )
    }
}
