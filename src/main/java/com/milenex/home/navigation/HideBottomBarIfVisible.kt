/*
 * Hides the bottom bar whenever the observed visibility flag becomes true.
 */
package com.milenex.home.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

@Composable
fun HideBottomBarIfVisible(
    isVisible: State<Boolean>,
    bottomBarVM: BottomBarVisibityViewModel
) {
    // Restarts whenever the flag changes; a false value does nothing.
    LaunchedEffect(isVisible.value) {
        if (isVisible.value) {
            bottomBarVM.setBottomBarVisibility(false)
        }
    }
}
