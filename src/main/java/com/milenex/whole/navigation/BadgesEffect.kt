/*
 * Passes false to the bottom bar visibility setter and leaves the scan button setting untouched.
 */
package com.milenex.whole.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun badgesEffect(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}
