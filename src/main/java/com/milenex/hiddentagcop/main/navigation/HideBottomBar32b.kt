/*
 * Hides the bottom bar; file-private, so same-named copies in this package don't clash.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * Mutates bottomBar visibility.
 */
private suspend fun hideBottomBar(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}
