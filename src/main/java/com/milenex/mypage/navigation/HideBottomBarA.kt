/*
 * Hides the bottom bar by setting the view model's visibility to false.
 */
package com.milenex.mypage.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun hideBottomBarA(bottomBarVM: BottomBarVisibityViewModel) {
//    ①-1 바텀바 visibility false
    bottomBarVM.setBottomBarVisibility(false)
}
