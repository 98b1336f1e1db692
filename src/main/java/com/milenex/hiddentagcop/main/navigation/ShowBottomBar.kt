/*
 * Passes true to the view model's visibility setter, the counterpart of hideBottomBar passing
 * false.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * Shows the bottom bar.
 */
private suspend fun showBottomBar(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(true)
}
