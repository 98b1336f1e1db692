/*
 * Sets bottomBarVisibility false on the given view model, leaving hideScanFloatingButton
 * unchanged.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun hideBottomBar25(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.bottomBarVisibility = false
}
