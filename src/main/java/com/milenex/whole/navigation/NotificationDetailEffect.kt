/*
 * Sets bottom bar visibility to true first, then passes false to setHideScanFloatingButton on the
 * same view model.
 */
package com.milenex.whole.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun notificationDetailEffect(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(false)
}
