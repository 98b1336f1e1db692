/*
 * Shows the bottom bar and scan floating button when this composable enters composition.
 */
package com.milenex.home.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

@Composable
fun ShowBottomBarAndScanFabC(bottomBarVM: BottomBarVisibityViewModel) {
    // Unit key: runs once per entry.
    LaunchedEffect(Unit) {
        bottomBarVM.setBottomBarVisibility(true)
        bottomBarVM.setHideScanFloatingButton(false)
    }
}
