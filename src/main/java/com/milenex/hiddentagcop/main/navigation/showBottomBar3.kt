/*
 * Sets bottomBarVisibility true and then hideScanFloatingButton false on the passed view model.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun showBottomBar3(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.bottomBarVisibility = true
    bottomBarVM.hideScanFloatingButton = false
}
