/*
 * Asks the bottom bar view model to hide the bar and leaves the scan-button flag untouched.
 */
package com.milenex.whole.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

internal suspend fun customerCenterTermsWebViewEffect(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}
