/*
 * Invoked as a suspend function, it sets the bottom bar's visibility to false on the injected view
 * model.
 */
package com.milenex.hiddentagcop.main.navigation

import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import kotlinx.coroutines.CoroutineScope

class HideBottomBarEffect6(private val bottomBarVM: BottomBarVisibityViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomBarVM.setBottomBarVisibility(false)
    }
}
