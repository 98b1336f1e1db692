/*
 * Hides the bottom bar by passing false to the view model's visibility setter.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

private suspend fun hideBottomBar(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}
