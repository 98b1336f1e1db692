package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.data.ETCType
import com.milenex.hiddentag.notificationdetail.NotificationDetailRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionParticipateRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionResultRoute
import com.milenex.notice.NoticeRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute

// Screen entries of the navigation host for the web view, ETC detail, notification detail,
// promotion participation and promotion landing routes.
@Composable
fun AnimatedContentScope.commonWebViewEntry(
    paddingValues: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry,
    bottomBarVM: BottomBarVisibityViewModel
) {
    // Collecting with lifecycle awareness stops while the entry is below STARTED, so the effect
    // only re-runs for changes seen while on screen.
    val isBottomBarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
    // Keep the bottom bar hidden whenever its visibility changes
    LaunchedEffect(isBottomBarVisible) {
        bottomBarVM.hide()
    }

    // The type argument must match the route this destination was registered with, since the
    // arguments are decoded into that class.
    val route = entry.toRoute<WholeNavigationToOuterRoute.CommonWebView>()

    // Each callback is remembered against navigator so the same instance survives recomposition
    // and is rebuilt only when navigator changes.
    CommonWebViewRoute(
        paddingValues = paddingValues,
        loadUrl = route.loadUrl,
        onClose = remember(navigator) { { onWebViewClose(navigator) } },
        onReload = remember(navigator) { { onWebViewReload(navigator) } },
        onAppLogin = remember(navigator) { { loginType, uuid -> onWebViewLogin(navigator, loginType, uuid) } },
        onLink = remember(navigator) { { onWebViewLink(navigator, it) } },
        onExit = remember(navigator) { { onWebViewExit(navigator) } },
        onBack = remember(navigator) { { onWebViewBack(navigator) } }
    )
}

@Composable
fun AnimatedContentScope.etcDetailEntry(
    paddingValues: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry,
    bottomBarVM: BottomBarVisibityViewModel
) {
    val isBottomBarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
    // Keep the bottom bar hidden whenever its visibility changes
    LaunchedEffect(isBottomBarVisible) {
        bottomBarVM.hide()
    }

    val route = entry.toRoute<WholeNavigationToOuterRoute.ETCDetail>()

    // The when covers every ETCType, so a new enum value will not compile until it gets a branch
    // here.
    when(route.etcType) {
        // NoticeRoute receives bottomBarVM and may change visibility. The keyed effect above hides
        // the bar again after any change.
        ETCType.NOTICE -> NoticeRoute(
            bottomBarVM = bottomBarVM,
            paddingValues = paddingValues,
            loadUrl = "https://www.app-service.example:8030/service/notice",
            onBack = remember(navigator) { { onNoticeBack(navigator) } }
        )
        ETCType.APP_REVIEW -> {

        }
    }
}

/**
 * Unlike the other entries, this one does not observe visibility, so a later show() while it is on
 * screen stays in effect.
 */
@Composable
fun AnimatedContentScope.notificationDetailEntry(
    paddingValues: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry,
    bottomBarVM: BottomBarVisibityViewModel
) {
    // Hide the bottom bar once when the entry is shown
    LaunchedEffect(Unit) {
        bottomBarVM.hide()
    }

    val route = entry.toRoute<WholeNavigationToOuterRoute.NotificationDetail>()

    NotificationDetailRoute(
        paddingValues = paddingValues,
        notificationId = route.notificationId,
        onLink = remember(navigator) { { onNotificationLink(navigator, it) } },
        onBack = remember(navigator) { { onNotificationBack(navigator) } }
    )
}

@Composable
fun AnimatedContentScope.promotionParticipateEntry(
    paddingValues: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry,
    bottomBarVM: BottomBarVisibityViewModel
) {
    val isBottomBarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
    // Keep the bottom bar hidden whenever its visibility changes
    LaunchedEffect(isBottomBarVisible) {
        bottomBarVM.hide()
    }

    val route = entry.toRoute<WholeNavigationToOuterRoute.PromotionParticipate>()

    // onLink is remembered with no key because it never touches navigator.
    InnerPromotionParticipateRoute(
        paddingValues = paddingValues,
        notificationId = route.notificationId,
        onBack = remember(navigator) { {  onPromotionParticipateBack(navigator) } },
        onParticipate = remember(navigator) { { onParticipatePromotion(navigator, it) } },
        onLink = remember { { onPromotionLink(it) } },
        onExit = remember(navigator) { { onPromotionParticipateExit(navigator) } }
    )
}

@Composable
fun AnimatedContentScope.promotionLandingEntry(
    paddingValues: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry,
    bottomBarVM: BottomBarVisibityViewModel
) {
    val isBottomBarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
    // Keep the bottom bar hidden whenever its visibility changes
    LaunchedEffect(isBottomBarVisible) {
        bottomBarVM.hide()
    }

    val route = entry.toRoute<WholeNavigationToOuterRoute.PromotionLanding>()

    // The route stores promotionInfoNo as a non-string value, so it is converted here. All other
    // fields are passed through unchanged.
    InnerPromotionResultRoute(
        paddingValues = paddingValues,
        promotionInfoNo = route.promotionInfoNo.toString(),
        pushTokenInfoNo = route.pushTokenInfoNo,
        userAddress = route.userAddress,
        userBirthYear = route.userBirthYear,
        userContact = route.userContact,
        userMasterNo = route.userMasterNo,
        userName = route.userName,
        gpsData = route.gpsData,
        onBack = remember(navigator) { { onPromotionResultBack(navigator) } }
    )
}
