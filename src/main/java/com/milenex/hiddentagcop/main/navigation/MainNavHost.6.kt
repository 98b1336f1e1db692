package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navOptions
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.CustomerCenterType
import com.milenex.data.ETCType
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.login.LoginRoute
import com.milenex.login.LoginViewModel
import com.milenex.mypage.navigation.MyPageNavHost
import com.milenex.signup.SignupInputRoute
import com.milenex.whole.navigation.WholeNavHost
import com.milenex.whole.navigation.navigateToCustomerCenter
import com.milenex.whole.navigation.navigateToETC
import com.milenex.whole.navigation.navigateToFakeReport
import com.milenex.whole.navigation.navigateToNotificationList
import com.milenex.whole.navigation.navigateToSetting

// ============================================================================
// EXTENSION FUNCTIONS FOR EACH NAVHOST SCREEN
// ============================================================================

@Composable
fun AnimatedContentScope.wholeNavHostScreen(
    bottomBarViewModel: BottomBarVisibityViewModel,
    trigger: NavigationPopTrigger,
    values: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry
) {
    // Keyed on Unit, this shows the bottom bar once each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        bottomBarViewModel.changeVisibilyWithValue(true)
    }
    // Every callback goes through the root controller, so login, sign-up and my page open outside
    // this nested host.
    WholeNavHost(
        navigationPopTrigger = trigger,
        bottomBarViewModel = bottomBarViewModel,
        innerPadding = values,
        navigateToSignUp = { loginType: LoginType, id: String ->
            navigator.rootNavController.navigateToSignUp(
                loginType,
                id
            )
        },
        navigateToLogin = { navigator.rootNavController.navigateToLogin() },
        navigateToMyPage = { navigator.rootNavController.navigateToMyPage() }
    )
}

/**
 * Hosts the my page graph and sends its outward navigation to the root controller.
 */
@Composable
fun AnimatedContentScope.myPageScreen(
    bottomBarViewModel: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry
) {

    val isBottombarVisible =
        bottomBarViewModel.isBottomBarVisible().collectAsStateWithLifecycle().value
    // Only the collected visibility is written back, keyed on that value, so this screen keeps
    // whatever visibility was last set instead of forcing it on or off.
    LaunchedEffect(key1 = isBottombarVisible) {
        bottomBarViewModel.changeVisibilyWithValue(isBottombarVisible)
    }
    MyPageNavHost(
        bottomBarViewModel = bottomBarViewModel,
        innerPadding = values,
        navigateToNotificationList = { navigator.rootNavController.navigateToNotificationList() },
        navigateToLogin = { navigator.rootNavController.navigateToLogin() },
        navigateToSignUp = { loginType: LoginType, id: String -> navigator.rootNavController.navigateToSignUp(loginType, id) },
        navigateToCustomerCenter = { navigator.rootNavController.navigateToCustomerCenter(CustomerCenterType.REPORT) },
        navigateToFakeReport = { navigator.rootNavController.navigateToFakeReport() },
        navigateToNoticeList = { navigator.rootNavController.navigateToETC(ETCType.NOTICE) },
        navigateToServiceCenter = { navigator.rootNavController.navigateToSetting() },
        navigateUp = { navigator.rootNavController.navigateUp() }
    )
}

@Composable
fun AnimatedContentScope.loginScreen(
    bottomBarViewModel: BottomBarVisibityViewModel,
    loginViewModel: LoginViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry
) {

    // Same write-back of the current visibility as on my page; login does not change the bar
    // itself here.
    val isBottombarVisible =
        bottomBarViewModel.isBottomBarVisible().collectAsStateWithLifecycle().value

    LaunchedEffect(key1 = isBottombarVisible) {
        bottomBarViewModel.changeVisibilyWithValue(isBottombarVisible)
    }

    LoginRoute(
        bottomBarViewModel = bottomBarViewModel,
        loginViewModel = loginViewModel,
        innerPadding = values,
        navigateToSignUp = { type: LoginType, id: String, email: String, imageUrl: String? ->
            // Leave the login screen first; only continue to sign-up if that worked
            val popSuccess = navigator.rootNavController.navigateUp()
            if (popSuccess) {
                // Sign-up is pushed only after login has been popped, so login is not left beneath
                // sign-up on the back stack.
                navigator.rootNavController.navigateToSignUp(type, id, email, imageUrl)
            }
        },
        navigateToFindPassword = { navigator.rootNavController.navigateToFindPassword() },
        navigateUp = { navigator.rootNavController.navigateUp() }
    )

}

/**
 * Hosts sign-up input; its login exit clears the sign-up routes first.
 */
@Composable
fun AnimatedContentScope.signupInputScreen(
    bottomBarViewModel: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    entry: NavBackStackEntry
) {
    // Same write-back of the current visibility; the sign-up input screen keeps whatever the bar
    // state already is.
    val isBottombarVisible =
        bottomBarViewModel.isBottomBarVisible().collectAsStateWithLifecycle().value

    LaunchedEffect(key1 = isBottombarVisible) {
        bottomBarViewModel.changeVisibilyWithValue(isBottombarVisible)
    }

    SignupInputRoute(
        innerPadding = values,
        navigateToLogin = {
            navigator.rootNavController.navigateToLogin(
                navOptions {
                    // Removing every entry up to and including the sign-up route means Back from
                    // login cannot return to a finished sign-up form.
                    popUpTo<CommonUserInfoRoutes.SignUp> { inclusive = true }
                }
            )
        },
        navigateUp = { navigator.rootNavController.navigateUp() }
    )
}

// ============================================================================
// NAVIGATION CALLBACKS FOR THE SIGN-UP SCREEN
// ============================================================================

fun navigateToSignUpInput(navigator: MainNavigator) {
    navigator.rootNavController.navigateToSignUpInput()
}

fun navigateUpFromSignUpInput(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateUpFromSignUpDone(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}
