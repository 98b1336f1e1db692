/*
 * Hides the bottom bar and makes no call that touches the scan floating button.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun MainNavHostHideBottomBar14(bottomBarVM: BottomBarVisibityViewModel){
    bottomBarVM.setBottomBarVisibility(false)

}
