/*
 * Makes the bottom bar visible and clears the scan-button hide flag, from a coroutine.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun MainNavHostShowBottomBar2(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(false)
}
