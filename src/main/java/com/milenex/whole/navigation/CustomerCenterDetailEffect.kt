/*
 * Sets bottom bar visibility to true, then passes false to setHideScanFloatingButton on the same
 * view model.
 */
package com.milenex.whole.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun customerCenterDetailEffect(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(false)
}
