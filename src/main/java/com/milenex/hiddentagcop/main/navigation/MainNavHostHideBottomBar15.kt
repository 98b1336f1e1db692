/*
 * Turns bottom bar visibility off and leaves the scan-button flag as it was.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun MainNavHostHideBottomBar15(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(false)

}
