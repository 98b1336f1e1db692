package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.genuinecommunity.navigation.GenuineCommunityNavHost
import com.milenex.genuineinsight.navigation.GenuineInsightNavHost
import com.milenex.hiddentagcop.scan.navigation.ScanNavHost
import com.milenex.luxurygenuineshop.LuxuryGenuineShopRoute
import com.milenex.signup.SignupRoute
import com.milenex.whole.navigation.WholeNavigationToOuterRoute

@Composable
fun AnimatedContentScope.luxuryGenuineShopDestination(
    bottomBarViewModel: BottomBarVisibityViewModel,
    bottomBarPadding: PaddingValues,
    appState: MainNavigator,
    backStackEntry: NavBackStackEntry,
) {
    // Unit key: the effect runs once when this destination enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { bindLuxuryShopEffect(viewModel = bottomBarViewModel) }
    // Decodes this entry's arguments as MoveWithLinkURL, so the destination must be registered
    // with that route type.
    val linkURL = backStackEntry.toRoute<WholeNavigationToOuterRoute.MoveWithLinkURL>().linkURL

    LuxuryGenuineShopRoute(
        viewModel = bottomBarViewModel,
        bottomBarPadding = bottomBarPadding,
        linkURL = linkURL,
        onBackClick = appState::onBackClick,
        onOpenSignUp = appState::onOpenSignUp,
        onOpenMyPage = appState::onOpenMyPage,
    )
}

@Composable
fun AnimatedContentScope.signUpDestination(
    bottomBarViewModel: BottomBarVisibityViewModel,
    bottomBarPadding: PaddingValues,
    appState: MainNavigator,
    backStackEntry: NavBackStackEntry,
) {
    val showBottomBar = bottomBarViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
    // Keyed on the collected visibility, so the sync reruns each time the flow emits a different
    // value. Collection pauses while the lifecycle is below STARTED, so changes made in that time
    // are not synced until the entry starts again.
    LaunchedEffect(showBottomBar.value) {
        syncBottomBarVisibility(viewModel = bottomBarViewModel)
    }
    // Each line decodes the whole SignUp route again to read a single field.
    val loginType: LoginType = backStackEntry.toRoute<CommonUserInfoRoutes.SignUp>().loginType
    val username = backStackEntry.toRoute<CommonUserInfoRoutes.SignUp>().id
    val email = backStackEntry.toRoute<CommonUserInfoRoutes.SignUp>().email
    val accessToken = backStackEntry.toRoute<CommonUserInfoRoutes.SignUp>().accessToken

    SignupRoute(
        bottomBarPadding = bottomBarPadding,
        userId = username,
        email = email,
        accessToken = accessToken,
        loginType = loginType,
        onBackClick = appState::onBackClick,
        onSignupSuccess = appState::onOpenMyPage,
        onCancelSignup = appState::onBackClick,
    )
}

private fun MainNavigator.onOpenSignUp(type: LoginType, id: String) {
    rootNavController.navigateToSignUp(type, id)
}

private fun MainNavigator.onOpenLogin(){
    rootNavController.navigateToLogin()
}

private fun MainNavigator.onOpenMyPage(){
    rootNavController.navigateToMyPage()
}

@Composable
fun AnimatedContentScope.genuineCommunityDestination(
    bottomBarViewModel: BottomBarVisibityViewModel,
    appState: MainNavigator,
    rootNavigator: NavigationPopTrigger,
    bottomBarPadding: PaddingValues,
    backStackEntry: NavBackStackEntry,
) {
    val showBottomBar = bottomBarViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
    // Reruns whenever the bottom-bar visibility changes, like the sign-up destination but with the
    // community-specific sync.
    LaunchedEffect(showBottomBar.value) {
        syncCommunityBottomBar(viewModel = bottomBarViewModel)
    }
    // Community gets the root NavController directly, while scan and insight receive only the pop
    // trigger.
    GenuineCommunityNavHost(
        appNavigator = appState.rootNavController,
        bottomBarPadding = bottomBarPadding,
        bottomBarVisibilityViewModel = bottomBarViewModel,
        rootNavigator = rootNavigator,
        onOpenSignUp = appState::onOpenSignUp,
        onOpenLogin = appState::onOpenLogin,
        onOpenMyPage = appState::onOpenMyPage,
    )
}

@Composable
fun AnimatedContentScope.scanDestination(
    bottomBarViewModel: BottomBarVisibityViewModel,
    rootNavigationPopTrigger: NavigationPopTrigger,
    bottomBarPadding: PaddingValues,
    appState: MainNavigator,
    backStackEntry: NavBackStackEntry,
) {
    // Runs once per entry into composition; unlike the other tabs, it does not follow later
    // visibility changes.
    LaunchedEffect(Unit) { bindScanEffect(bottomBarViewModel) }
    ScanNavHost(
        appNavigator = rootNavigationPopTrigger,
        bottomBarPadding = bottomBarPadding,
        viewModel = bottomBarViewModel,
        onOpenScanner = { appState.rootNavController.navigateUp() },
        onOpenLogin = appState::onOpenLogin,
        onOpenSignUp = appState::onOpenSignUp,
        onClose = { appState.rootNavController.navigateUp() },
    )
}

@Composable
fun AnimatedContentScope.genuineInsightDestination(
    bottomBarViewModel: BottomBarVisibityViewModel,
    rootNavigationPopTrigger: NavigationPopTrigger,
    bottomBarPadding: PaddingValues,
    appState: MainNavigator,
    backStackEntry: NavBackStackEntry,
) {
    val showBottomBar = bottomBarViewModel.isBottomBarVisible().collectAsStateWithLifecycle()
    // Reruns whenever the bottom-bar visibility changes, using the insight-specific sync.
    LaunchedEffect(showBottomBar.value) {
        syncInsightBottomBar(viewModel = bottomBarViewModel)
    }
    GenuineInsightNavHost(
        appNavigator = rootNavigationPopTrigger,
        bottomBarVisibilityViewModel = bottomBarViewModel,
        bottomBarPadding = bottomBarPadding,
        onOpenSignUp = appState::onOpenSignUp,
        onOpenLogin = appState::onOpenLogin,
        onOpenMyPage = appState::onOpenMyPage,
    )
}
