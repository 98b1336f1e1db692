/*
 * Hides the bottom bar only when isVisible reads true at call time; when it is false, nothing is
 * changed.
 */
package com.milenex.whole.navigation

import androidx.compose.runtime.State
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

internal suspend fun luxuryGenuineShopEffect(
    isVisible: State<Boolean>,
    bottomBarVM: BottomBarVisibityViewModel
) {
    // The when has no else branch, so a false value keeps whatever visibility was set before, and
    // the scan button is never touched.
    when {
        isVisible.value -> bottomBarVM.setBottomBarVisibility(false)
    }
}
