/*
 * Hosts the scan tab's own navigation graph: it maps each ScanNavigationRoute to its screen and
 * routes each screen callback either to a local navController move or to a lambda from the caller.
 * An external pop trigger, observed as LiveData, sends the stack back to Main when the current
 * route is elsewhere, then clears itself. Each destination sets the bottom bar and scan floating
 * button through the shared BottomBarVisibityViewModel. A remembered flag records that ScanResult
 * was shown, so later route changes keep the floating button hidden.
 */
package com.milenex.hiddentagcop.scan.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.fakereport.FakeReportFromScanRoute
import com.milenex.hiddentagcop.scan.ScanResultRoute
import com.milenex.hiddentagcop.scan.ScanRoute
import com.milenex.promotionwebview.PromotionWebViewRoute
import com.milenex.scan.DeviceTagDetailRoute
import com.milenex.scan.DeviceTagRoute

@Composable
fun ScanNavHost(
    navigationPopTrigger: NavigationPopTrigger,
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    moveToHome: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (type: LoginType, token: String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The controller is remembered here, so the scan graph keeps a back stack separate from any
    // outer navigation.
    val navController = rememberNavController()

    val navBackStackEntry by navController.currentBackStackEntryAsState()

    val popTrigger by navigationPopTrigger.scanPopTrigger.observeAsState(false)
    // This keeps the State object rather than a delegated value, so the effect below reads the
    // entry that is current when it runs.
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    val hasVisitedScanResult = remember { mutableStateOf(false) }

    // Keyed on the trigger's value, this runs on first composition and on every change, including
    // the reset to false. That reset makes the effect run again, and the route check then stops it
    // from navigating a second time once Main is current.
    LaunchedEffect(popTrigger) {
        // The match is a substring test on the route string, so any route whose string contains
        // Main's string form counts as already being on Main.
        currentBackStackEntry.value?.destination?.route?.let { currentRoute ->
            if (!currentRoute.contains(ScanNavigationRoute.Main.toString())) {
                // Popping up to Main inclusive before navigating to Main leaves one fresh Main
                // entry. For example, Main, ScanResult, FakeReport becomes just Main.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(ScanNavigationRoute.Main::class, inclusive = true)
                    .build()
                navController.navigate(ScanNavigationRoute.Main, navOptions)
            }
        }
        // Resets the scan trigger even when no navigation was needed, so the next re-selection of
        // the SCAN tab fires this effect again.
        navigationPopTrigger.setScanPopTrigger(false)
    }

    val currentRoute = navBackStackEntry?.destination?.route

    // The flag is only ever set to true here, so after ScanResult has been shown, every later
    // route change hides the floating button again.
    LaunchedEffect(currentRoute) {
        if (hasVisitedScanResult.value) {
            bottomBarVM.setHideScanFloatingButton(true)
        }
    }

    NavHost(
        navController = navController,
        startDestination = ScanNavigationRoute.Main
    ) {
        composable<ScanNavigationRoute.Main> {
            val isBottomBarVisibility by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            // With a Unit key this hides the bar once each time Main enters composition, not again
            // when visibility changes.
            LaunchedEffect(Unit) {
                bottomBarVM.setBottomBarVisibility(false)
            }

            ScanRoute(
                moveToHome = {
                    moveToHome()
                }, moveToScanResult = { loadUrl, param ->
                    navController.navigateToScanResult(
                        loadUrl,
                        param
                    )
                }, moveToPromotionScanResult = { loadUrl, param ->
                    navController.navigateToPromotionResult(
                        loadUrl,
                        param
                    )
                }, moveToFakeReport = {
                    navController.navigateToFakeReport()
                },
                moveToDeviceTag = {
                    navController.navigateToDeviceTag()
                }
            )
        }
        composable<ScanNavigationRoute.PromotionResult> { backStackEntry ->
            val isBottomBarVisibility = bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value

            // Keying on visibility means that if anything shows the bar while this screen is open,
            // the effect runs again and hides it.
            LaunchedEffect(isBottomBarVisibility) {
                bottomBarVM.setBottomBarVisibility(false)
                bottomBarVM.setHideScanFloatingButton(true)
            }

            // The URL is plain concatenation with no separator added. For example, loadUrl "a/"
            // and param "b" give "a/b".
            val loadUrl = backStackEntry.toRoute<ScanNavigationRoute.PromotionResult>().loadUrl + backStackEntry.toRoute<ScanNavigationRoute.PromotionResult>().param

            PromotionWebViewRoute(
                bottomBarVM = bottomBarVM,
                padding = padding,
                urlString = loadUrl,
                moveToHome = moveToHome,
                moveToLogin = {
                    moveToLogin()
                },
                moveToSignUp = { type, id ->
                    moveToSignUp(type, id)
                },
                onBackPressed = {
                    onBackPressed()
                }
            )
        }
        composable<ScanNavigationRoute.ScanResult> { backStackEntry ->
            val isBottomBarVisibility = bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value

            // ScanResult is the only destination here that shows the bar, and it sets the flag
            // that the route effect above reads.
            LaunchedEffect(isBottomBarVisibility) {
                bottomBarVM.setBottomBarVisibility(true)
                bottomBarVM.setHideScanFloatingButton(true)
                hasVisitedScanResult.value = true
            }

            val loadUrl = backStackEntry.toRoute<ScanNavigationRoute.ScanResult>().loadUrl
            val param = backStackEntry.toRoute<ScanNavigationRoute.ScanResult>().param

            ScanResultRoute(
                bottomBarVM = bottomBarVM,
                loadUrl = loadUrl,
                param = param,
                padding = padding,
                moveToFakeReport = { navController.navigateToFakeReport() },
                onBackPressed = onBackPressed
            )
        }
        composable<ScanNavigationRoute.DeviceTag> {
            val isBottomBarVisibility = bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value

            LaunchedEffect(isBottomBarVisibility) {
                bottomBarVM.setBottomBarVisibility(false)
            }
            DeviceTagRoute(
                bottomBarVM = bottomBarVM,
                padding = padding,
                onBackPressed = { navController.navigateToScan() },
                moveToDeviceTagDetail = { id -> navController.navigateToDeviceTagDetail(id) }
            )
        }
        composable<ScanNavigationRoute.DeviceTagDetail> {backStackEntry ->
            val isBottomBarVisibility = bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value

            LaunchedEffect(isBottomBarVisibility) {
                bottomBarVM.setBottomBarVisibility(false)
            }
            val id = backStackEntry.toRoute<ScanNavigationRoute.DeviceTagDetail>().id
            DeviceTagDetailRoute(
                deviceTagId = id,
                padding = padding,
                moveToFakeReport = {
                    navController.navigateToFakeReport()
                },
                onBackPressed = {
                    navController.navigateUp()
                }
            )
        }
        composable<ScanNavigationRoute.FakeReport> {
            val isBottomBarVisibility = bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle().value

            LaunchedEffect(isBottomBarVisibility) {
                bottomBarVM.setBottomBarVisibility(false)
            }
            FakeReportFromScanRoute(
                padding = padding,
                onBackPressed = { navController.navigateUp() }
            )
        }
    }
}
