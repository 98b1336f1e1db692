package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * Shows the bottom bar and hides the scan floating button.
 */
private suspend fun showBottomBarAndHideScanButton(bottomBarVM: BottomBarVisibityViewModel) {
    // Two separate setter calls in this order, not one combined update.
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(true)
}
