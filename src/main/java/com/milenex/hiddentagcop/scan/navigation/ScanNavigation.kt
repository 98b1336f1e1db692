/*
 * Wraps NavController navigation to the scan routes: the six navigateTo functions each pass one
 * ScanNavigationRoute to safeScanNavigate. safeScanNavigate navigates at once only when the
 * current back stack entry is at least STARTED. Otherwise it logs the problem and tries again
 * once, on the main dispatcher, after a delay.
 */
package com.milenex.hiddentagcop.scan.navigation

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun NavController.navigateToDeviceTag() {
    safeScanNavigate(route = ScanNavigationRoute.DeviceTag)
}

fun NavController.navigateToScan() {
    safeScanNavigate(route = ScanNavigationRoute.Main)
}

fun NavController.navigateToScanResult(loadUrl: String, param: String) {
    safeScanNavigate(route = ScanNavigationRoute.ScanResult(loadUrl = loadUrl, param = param))
}

fun NavController.navigateToDeviceTagDetail(id: Long) {
    safeScanNavigate(route = ScanNavigationRoute.DeviceTagDetail(id = id))
}

fun NavController.navigateToFakeReport() {
    safeScanNavigate(route = ScanNavigationRoute.FakeReport)
}

fun NavController.navigateToPromotionResult(loadUrl: String, param: String) {
    safeScanNavigate(route = ScanNavigationRoute.PromotionResult(loadUrl, param))
}

fun NavController.safeScanNavigate(route: ScanNavigationRoute, delayMillis: Long = 1000L) {
    val currentEntry = this.currentBackStackEntry
    // This is null when there is no current entry, and the == true check below treats null the
    // same as a state below STARTED.
    val isStateValid = currentEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED)

    if (isStateValid == true) {
        navigate(route = route)
    } else {
        Log.e("NavigationError", "Cannot navigate: Current BackStackEntry is not in a valid state. Retrying in $delayMillis ms.")

        // Only one retry is made, delayMillis later (1000 ms by default). The state is read again
        // because the current entry may have changed in the meantime. If it is still below
        // STARTED, the route is dropped with only a log line.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)

            // 재확인 후 Navigation 시도
            val retryState = this@safeScanNavigate.currentBackStackEntry?.lifecycle?.currentState
            if (retryState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                navigate(route = route)
            } else {
                Log.e("NavigationError", "Retry failed: BackStackEntry is still not in a valid state.")
            }
        }
    }
}
