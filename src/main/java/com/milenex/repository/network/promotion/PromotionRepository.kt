/*
 * Sets out promotion data operations: promotion lists (paged by type) and per-type counts as
 * flows, a lookup of one inner promotion's participation state, boolean updates of notification
 * read and link-click state, and a scan check taking GPS and code values.
 */
package com.milenex.repository.network.promotion

import com.milenex.data.request.EventScanResModel
import com.milenex.network.retrofit.model.promotion.PromotionEntity
import com.milenex.network.retrofit.model.promotion.PromotionListCountItemEntity
import kotlinx.coroutines.flow.Flow

interface PromotionRepository {

    suspend fun fetchPromotionList(type: Int, page: Int): Flow<List<PromotionEntity>>
    suspend fun fetchPromotionListCount() : Flow<List<PromotionListCountItemEntity>>
    suspend fun fetchInnerPromotionList() : Flow<List<PromotionEntity>>
    /**
     * A null result means no entity was obtained for that promotion number.
     */
    suspend fun getInnerPromotionParticipationState(promotionInfoNo: Int) : PromotionEntity?
    suspend fun updateNotificationReadState(historyNo: Int) : Boolean
    suspend fun updateNotificationLinkClickState(historyNo: Int) : Boolean
    suspend fun checkPromotion(gps : String, iqrNum : Int, iqrCategory : Int) : EventScanResModel?

}
