/*
 * Sets bottom bar visibility to false and does not touch the scan-button flag.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun MainNavHostHideBottomBar16(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(false)

}
