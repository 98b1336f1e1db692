/*
 * Emits no UI; it only hides the bottom bar through the shared view model.
 */
package com.milenex.whole.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel

@Composable
fun HideBottomBar17(
    bottomBarVM : BottomBarVisibityViewModel
){
    // Unit key: runs once on entry, not on recomposition.
    LaunchedEffect(Unit) {
        bottomBarVM.setBottomBarVisibility(false)
    }
}
