package com.milenex.hiddentagcop.main.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.events.EventRoute
import com.milenex.promotionwebview.PromotionParticipateWebViewRoute
import com.milenex.rankinglist.RankingListRoute
import com.milenex.whole.customerCenter.CustomerCenterRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute

internal fun NavGraphBuilder.rankingList(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
) {
    composable<WholeNavigationToOuterRoute.RankingList> { backStackEntry ->
        LaunchedEffect(Unit) {
            model.setBottomBarVisiballity(false)
        }
        val rankingType = backStackEntry.toRoute<WholeNavigationToOuterRoute.RankingList>().rankingType
        // The ranking path is appended with no separator, so urlString must begin with "/" or it
        // joins onto the port number.
        val url = "https://www.sample-host.example:8030" + rankingType.urlString
        RankingListRoute(
            animatedContentScope = backStackEntry.id,
            innerPadding = values,
            type = rankingType,
            url = url,
            onBack = { rankingListOnBack(navigator) },
            onClose = { rankingListOnClose(navigator) },
            onLogin = { loginType, loginId ->
                rankingListOnLogin(navigator, loginType, loginId)
            },
            onOpenLinkWebPage = { link ->
                rankingListOnOpenLink(navigator, link)
            },
            onOther = { rankingListOnOther(navigator) },
        )
    }
}

internal fun NavGraphBuilder.promotionDetail(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
) {
    composable<WholeNavigationToOuterRoute.PromotionDetailWebView> { backStackEntry ->
        val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle()
        // Re-hides the bar whenever its state changes while the promotion page is shown.
        LaunchedEffect(isBottomBarVisible.value) {
            model.setBottomBarVisiballity(false)
        }

        val loadUrl = backStackEntry
            .toRoute<WholeNavigationToOuterRoute.PromotionDetailWebView>().loadUrl
        val detail = backStackEntry
            .toRoute<WholeNavigationToOuterRoute.PromotionDetailWebView>().detail
        val isParted = backStackEntry
            .toRoute<WholeNavigationToOuterRoute.PromotionDetailWebView>().isParted
        // This host has no port, unlike the ranking and event screens, which use 8030. loadUrl is
        // appended as is, so it must carry its own leading slash.
        val url = "https://www.sample-host.example" + loadUrl
        PromotionParticipateWebViewRoute(
            promotionParticipateViewModel = null,
            model = model,
            innerPaddingValues= values,
            url = url,
            isParted = isParted,
            detail = detail,
            onBack = { promotionOnBack(navigator) },
            onLogin = { loginType, redirectUrl ->
                promotionOnLogin(navigator, loginType, redirectUrl)
            },
            onClose = { promotionOnClose(navigator) },
        )
    }
}


internal fun NavGraphBuilder.eventDetail(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
) {
    composable<WholeNavigationToOuterRoute.EventDetail> { backStackEntry ->
        val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle()
        // Keyed on the visibility state, so the effect runs again whenever the bar is shown while
        // this screen is up, and hides it again. Whatever shows it elsewhere cannot leave it
        // visible here.
        LaunchedEffect(isBottomBarVisible.value) {
            model.setBottomBarVisiballity(false)
        }

        val eventType = backStackEntry.toRoute<WholeNavigationToOuterRoute.EventDetail>().eventType
        val url = "https://www.sample-host.example:8030" + eventType.urlString
        EventRoute(
            model = model,
            innerPadding = values,
            type = eventType,
            url = url,
            onBack = { eventOnBack(navigator) },
            onClose = { eventOnClose(navigator) },
            onLogin = { loginType, redirectUrl ->
                eventOnLogin(navigator, loginType, redirectUrl)
            },
            onOther = { eventOnOther(navigator) }
        )
    }
}


internal fun NavGraphBuilder.customerCenterDetail(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
) {
    composable<WholeNavigationToOuterRoute.CustomerCenterDetail> { backStackEntry ->
        val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle()
        LaunchedEffect(isBottomBarVisible.value) {
            model.setBottomBarVisiballity(false)
        }

        val customerCenterType = backStackEntry
            .toRoute<WholeNavigationToOuterRoute.CustomerCenterDetail>().customerCenterType

        // The bar state is collected above only to drive the hiding effect. CustomerCenterRoute is
        // not given the model.
        CustomerCenterRoute(
            innerPadding = values,
            customerType = customerCenterType,
            onTermsClick = { customerTerms -> customerCenterOnTerms(navigator, customerTerms) },
            onCustomerTypeClick = { customerCenterOnType(navigator, it) },
            onBack = { customerCenterOnBack(navigator) }
        )
    }
}




internal fun NavGraphBuilder.customerTermsDetail(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
) {
    composable<WholeNavigationToOuterRoute.CustomerCenterTermsWebView> { backStackEntry ->
        val isBottomBarVisible = model.isBottomBarVisible().collectAsStateWithLifecycle()
        LaunchedEffect(isBottomBarVisible.value) {
            model.setBottomBarVisiballity(false)
        }

        val customerTermsType = backStackEntry.toRoute<WholeNavigationToOuterRoute.CustomerCenterTermsWebView>().customerTermsType
        // urlPath is appended with no separator, so it must start with "/".
        val url = "https://www.sample-host.example" + customerTermsType.urlPath
        // Refresh, close and login are plain function references that receive no navigator. Only
        // link, back and other can change the back stack.
        CommonWebViewRoute(
            innerPadding = values,
            url = url,
            onRefresh = ::customerTermsOnRefresh,
            onClose = ::customerTermsOnClose,
            onLogin = ::customerTermsOnLogin,
            onOpenLinkWebPage = {
                customerTermsOnOpenLink(navigator, it)
            },
            onBack = {
                customerTermsOnBack(navigator)
            },
            onOther = {
                customerTermsOnOther(navigator)
            }
        )
    }
}
