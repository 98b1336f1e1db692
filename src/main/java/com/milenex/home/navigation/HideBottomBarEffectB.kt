/*
 * Hides the bottom bar when this composable enters composition.
 */
package com.milenex.home.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

@Composable
fun HideBottomBarEffectB(bottomBarVM: BottomBarVisibityViewModel) {
    // Unit key: runs once per entry, not each recomposition.
    LaunchedEffect(Unit) {
        bottomBarVM.setBottomBarVisibility(false)
    }
}
