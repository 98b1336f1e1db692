/*
 * Invoked as a suspend function, it makes the bottom bar visible and then un-hides the scan
 * floating button.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import kotlinx.coroutines.CoroutineScope

class ShowBottomBarEffect5(
    private val bottomBarVM: BottomBarVisibityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomBarVM.setBottomBarVisibility(true)
        bottomBarVM.setHideScanFloatingButton(false)
    }
}
