/*
 * Asks the view model to hide the bottom bar by setting visibility to false.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * Mutates bottomBar visibility.
 */
private suspend fun hideBottomBar(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}
