/*
 * Implements the cleanup result of a Compose DisposableEffect: disposing clears the view model's
 * input data.
 */
package com.milenex.hiddentag.promotionparticipate

import androidx.compose.runtime.DisposableEffectResult

class ClearInputDataOnDispose(val vm : PromotionParticipateViewModel) : DisposableEffectResult {
    override fun dispose() {
        vm.clearInputData()
    }
}
