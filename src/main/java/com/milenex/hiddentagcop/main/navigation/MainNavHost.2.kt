package com.milenex.hiddentagcop.main.navigation

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.NavigationPopTrigger
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.hiddentagcop.main.MainViewModel
import com.milenex.login.LoginViewModel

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
    val isNavigateToNotificationDetail by mainViewModel.navigateToNotificationDetail.collectAsState()
    val isNavigateToPromotionDetail by mainViewModel.navigateToPromotionDetail.collectAsState()
    val pushNotificationId by mainViewModel.pushNotificationId
    // Owned here and updated only through onSelectedItemIndexChange from the graph.
    var selectedNavItemIndex by remember { mutableIntStateOf(0) }

    // Keyed only on the two flags: a change to pushNotificationId alone does not rerun this
    // effect.
    LaunchedEffect(
        isNavigateToNotificationDetail,
        isNavigateToPromotionDetail
    ) {
        // The notification request is checked first, so when both flags are set, only the
        // notification detail screen opens.
        when {
            isNavigateToNotificationDetail -> {
                // Navigation and clearing happen only when an id is present; with a null id the
                // flag stays set and nothing opens.
                pushNotificationId?.let { id ->
                    navigator.rootNavController.navigateToNotificationDetail(id)
                    mainViewModel.clearNavigateToPushNotificationByType(CKNBNotificationType.NORMAL)
                }
            }

            isNavigateToPromotionDetail -> {
                pushNotificationId?.let { id ->
                    navigator.rootNavController.navigateToPromotionParticipate(id)
                    mainViewModel.clearNavigateToPushNotificationByType(CKNBNotificationType.INNER_PROMOTION)
                }
            }
        }
    }

    NavHost(
        navController = navigator.rootNavController,
        startDestination = MainBottomTab.HOME.route, // 처음에 사용자에게 보여지는 화면
        modifier = modifier,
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
                // selectedNavItemIndex is read when the builder is created and is not a remember
                // key, so a new index alone does not rebuild the graph.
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
                )
            }
        },
    )
}
