/*
 * Makes the same two calls in the same order: bottom bar visibility true, then
 * setHideScanFloatingButton false.
 */
package com.milenex.whole.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun customerCenterReportEffect(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(false)
}
