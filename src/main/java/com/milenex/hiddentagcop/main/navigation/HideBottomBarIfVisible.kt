package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * Hides the bottom bar when it is currently visible.
 */
private suspend fun hideBottomBarIfVisible(
    isVisible: androidx.compose.runtime.State<Boolean>,
    bottomBarVM: BottomBarVisibityViewModel
) {
    // Reads the state once; when it is false the setter is never called.
    if (isVisible.value) bottomBarVM.setBottomBarVisibility(false)
}
