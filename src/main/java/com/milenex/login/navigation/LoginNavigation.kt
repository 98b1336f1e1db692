/*
 * Adds the login screen to navigation in one sentence's worth of code: one extension pushes the
 * Login route and another registers that route as a composable destination.
 */
package com.milenex.login.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.milenex.navigation.AccountNavigateRoute

/**
 * Uses the type-safe route object, so it matches the composable<AccountNavigateRoute.Login>
 * destination below.
 */
fun NavController.navigateToLogin() { navigate(route = AccountNavigateRoute.Login) }


fun NavGraphBuilder.loginNavGraph(padding: PaddingValues,navController: NavController, moveToSignUp: (String, String) -> Unit) {
    composable<AccountNavigateRoute.Login> {
    }
}
