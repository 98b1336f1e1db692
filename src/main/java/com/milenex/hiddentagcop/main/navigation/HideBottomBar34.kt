/*
 * Hides the bottom bar; as a suspend function it must run inside a coroutine.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * Mutates bottomBar visibility.
 */
private suspend fun hideBottomBar(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}
