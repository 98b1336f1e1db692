/*
 * Asks for the bottom bar to be visible and the scan floating button not hidden, in that order.
 */
package com.milenex.whole.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

internal suspend fun eventDetailEffect(
    bottomBarVM: BottomBarVisibityViewModel
) {
    bottomBarVM.setBottomBarVisibility(true)
    bottomBarVM.setHideScanFloatingButton(false)
}
