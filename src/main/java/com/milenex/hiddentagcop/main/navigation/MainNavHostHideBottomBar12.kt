/*
 * Sets the bottom bar hidden and leaves the scan floating button flag as it is.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun MainNavHostHideBottomBar12(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(false)
}
