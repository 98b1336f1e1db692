/*
 * Sets bottom bar visibility to false; being suspend, it must run in a coroutine.
 */
package com.milenex.mypage.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

suspend fun hideBottomBarB(bottomBarVM: BottomBarVisibityViewModel) {
//    ① 바텀바 visibility false
    bottomBarVM.setBottomBarVisibility(false)
}
