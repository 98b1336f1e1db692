/*
 * Hides the bottom bar through the view model and leaves the scan-button flag unchanged.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun hideBottomBarOnly(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(false)
}
