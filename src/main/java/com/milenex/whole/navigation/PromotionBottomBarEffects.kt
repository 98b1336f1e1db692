package com.milenex.whole.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

/**
 * The promotion participate and landing pages hide the bar; the scan-button hide flag is left
 * as it is (hiding the bar also hides the button).
 */
internal suspend fun promotionParticipateEffect(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}

internal suspend fun promotionLandingEffect(bottomBarVM: BottomBarVisibityViewModel) {
    bottomBarVM.setBottomBarVisibility(false)
}
