/*
 * Makes the bottom bar visible and unhides the scan button; callable only from coroutines.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun showBottomBarAndScanButton(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(false)
}
