/*
 * Shows the bottom bar while setting the scan floating button hidden, from a coroutine.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun MainNavHostShowBottomBarHideScanButton145(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(true)

}
