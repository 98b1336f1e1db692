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

// The login destination waits for com.milenex.login.LoginRoute; the other destinations of this
// piece now stand in MainNavHost.kt.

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
