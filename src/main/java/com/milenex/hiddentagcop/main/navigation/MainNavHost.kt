package com.milenex.hiddentagcop.main.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.milenex.bookmark.BookMarkRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.HiddentagServiceType
import com.milenex.data.SystemCommonData
import com.milenex.genuinestore.GenuineStoreRoute
import com.milenex.luxurygenuineshop.LuxuryGenuineShopRoute
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.whole.navigation.WholeNavigationToOuterRoute

fun NavGraphBuilder.bookmarkNavGraph(
    mainNavigator: MainNavigator,
    bottomBarVisibilityViewModel: BottomBarVisibityViewModel,
    innerValues: PaddingValues
) {
    composable<FooterNavigationRoute.BookMark> {
        val bottomBarState = bottomBarVisibilityViewModel.isBottomBarVisible()
            .collectAsStateWithLifecycle().value
        // Keyed on the collected value, so whenever something hides the bar while this screen is
        // shown, the effect runs again and shows it.
        LaunchedEffect(bottomBarState) {
            bottomBarVisibilityViewModel.updateBottomBarVisibility(true)
        }
        val context = LocalContext.current
        // The user number is read from shared preferences at composition and placed in the query,
        // so the page depends on that stored value.
        val bookmarkUrl = "https://www.tagservice.example:8030/info/myBookmark?userNo=${
            HTSharedPreference.getUserMasterNo(
                context
            )
        }"
        BookMarkRoute(
            bottomBarVisibityViewModel = bottomBarVisibilityViewModel,
            innerValues = innerValues,
            url = bookmarkUrl,
            onNavigateToHiddentagServiceDetailScreen = mainNavigator::navigateToHiddentagServiceDetailScreen,
            onHandleCommonMessage = mainNavigator::onHandleCommonMessage,
            onNavigateToLoginScreenWithLoginType = mainNavigator::navigateToLoginScreenWithLoginType,
            onNavigateToNewArrivalDetailScreen = {},
            onNavigateToMain = {},
            onNavigateToLanguageSettingScreen = {},
            onNavigateToDetailWebViewScreen = mainNavigator::navigateToDetailWebViewScreen
        )
    }
}

fun NavGraphBuilder.hiddenTagServiceNavGraph(
    mainNavigator: MainNavigator,
    bottomBarVisibityViewModel: BottomBarVisibityViewModel,
    innerValues: PaddingValues
) {
    composable<WholeNavigationToOuterRoute.HiddenTagServiceDetail>{ backStackEntry ->
        val visibility by bottomBarVisibityViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
        // Decodes the typed route arguments from this back stack entry to pick the branch below.
        val hiddentagServiceType = backStackEntry.toRoute<WholeNavigationToOuterRoute.HiddenTagServiceDetail>().hiddentagServiceType
        val languageCode = SystemCommonData.getSystemLanguage(context = LocalContext.current)
        when (hiddentagServiceType) {
            HiddentagServiceType.DISTRIBUTION -> {
                // Runs again on each visibility change, so the bar is hidden whenever it turns
                // visible; this type composes no route content.
                LaunchedEffect(visibility) {
                    bottomBarVisibityViewModel.updateBottomBarVisibility(false)
                }
            }


            HiddentagServiceType.GENUINE_STORE -> {
                LaunchedEffect(visibility) {
                    bottomBarVisibityViewModel.updateBottomBarVisibility(false)
                }
                val httpURLString = "https://www.tagservice.example${hiddentagServiceType.urlString}?lang=$languageCode"
                GenuineStoreRoute(
                    bottomBarVisibilityViewModel = bottomBarVisibityViewModel,
                    innerValues = innerValues,
                    url = httpURLString,
                    onNavigateToMain = mainNavigator::navigateToMain
                )
            }

            HiddentagServiceType.LUXURY_GENUINE_SHOP -> {
                LaunchedEffect(visibility) {
                    // Writes only when the bar is not already visible; keying on visibility makes
                    // it show again after any hide.
                    if (visibility != true) {
                        bottomBarVisibityViewModel.updateBottomBarVisibility(true)
                    }
                }
                // The type's urlString is passed as is, with no host prefix or lang query, unlike
                // GENUINE_STORE.
                val httpURLString = HiddentagServiceType.LUXURY_GENUINE_SHOP.urlString
                LuxuryGenuineShopRoute(
                    bottomBarVisibilityViewModel = bottomBarVisibityViewModel,
                    innerValues = innerValues,
                    url = httpURLString,
                    onNavigateToLoginScreenWithLoginType = mainNavigator::navigateToLoginScreenWithLoginType,
                    onHandleCommonMessage = mainNavigator::onHandleCommonMessage,
                    onNavigateToHiddentagServiceDetailScreen = mainNavigator::navigateToHiddentagServiceDetailScreen
                )
            }
        }
    }



}

fun readIntState(state: androidx.compose.runtime.MutableIntState): Int = state.intValue

/**
 * Reading value inside composition subscribes the caller to later changes.
 */
fun readBooleanStateA(state: State<Boolean>): Boolean = state.value

fun readBooleanStateB(state: State<Boolean>): Boolean = state.value

fun readLongState(state: androidx.compose.runtime.MutableState<Long>): Long = state.value
