/*
 * Emits no UI; on entry it shows the bottom bar and the scan floating button through the shared
 * view model.
 */
package com.milenex.whole.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

@Composable
fun ShowBottomBar19(
    bottomBarVM : BottomBarVisibityViewModel
){
    // Unit key: not rerun on recomposition.
    LaunchedEffect(Unit) {
        bottomBarVM.setBottomBarVisibility(true)
        bottomBarVM.setHideScanFloatingButton(false)
    }
}
