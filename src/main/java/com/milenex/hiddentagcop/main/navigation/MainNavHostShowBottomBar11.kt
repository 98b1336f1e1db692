package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * Same as showBottomBarAndScanButton: shows the bar and unhides the scan button.
 */
suspend fun MainNavHostShowBottomBar11(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(false)
}
