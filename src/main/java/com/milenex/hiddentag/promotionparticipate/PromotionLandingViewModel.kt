/*
 * ViewModel that keeps a private PromotionRepository supplied through its constructor and declares
 * nothing else.
 */
package com.milenex.hiddentag.promotionparticipate

import androidx.lifecycle.ViewModel
import com.milenex.repository.network.promotion.PromotionRepository

class PromotionLandingViewModel(
    private val promotionRepository: PromotionRepository
) : ViewModel() {

}
