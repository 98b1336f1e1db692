/*
 * Declares the promotion and notification calls, and every one of them takes its full address from
 * the caller through @Url rather than a fixed path. The first two read a paged list and a count
 * for a user, and the two PUTs send the same UpdateNotificationReadStateEntity to record a read or
 * a link click. checkPromotion posts a check request, and the last two GETs query inner promotion
 * participation for a device and inner promotions for a user.
 */
package com.milenex.network.retrofit.service

import com.milenex.data.request.EventScanResModel
import com.milenex.data.request.RequestCheckPromotionModel
import com.milenex.data.request.UpdateNotificationReadStateEntity
import com.milenex.network.retrofit.model.promotion.PromotionEntity
import com.milenex.network.retrofit.model.promotion.PromotionListCountEntity
import com.milenex.network.retrofit.model.promotion.PromotionListEntity
import com.milenex.network.retrofit.response.HTApiResponse
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface PromotionApi {

    /**
     * When a Kotlin caller omits page and page_cnt, they default to 1 and 20, so the first call
     * fetches items 1 to 20. app_gubun and type have no default.
     */
    @GET
    suspend fun fetchPromotionList(
        @Url server: String,
        @Query("user_no") userMasterNo: Int,
        @Query("page") page: Int = 1,
        @Query("page_cnt") pageCnt: Int = 20,
        @Query("app_gubun") appGubun: Int,
        @Query("type") type: Int
    ): ApiResponse<HTApiResponse<PromotionListEntity>>

    @GET
    suspend fun fetchPromotionCount(
        @Url server: String,
        @Query("user_no") userMasterNo: Int,
        @Query("app_gubun") appGubun: Int,
    ): ApiResponse<HTApiResponse<PromotionListCountEntity>>

    @PUT
    suspend fun updateNotificationReadState(
        @Url server: String,
        @Body body: UpdateNotificationReadStateEntity
    ):ApiResponse<HTApiResponse<Boolean>>

    /**
     * Takes the same body type as updateNotificationReadState; only the caller's server address
     * tells the two apart.
     */
    @PUT
    suspend fun updateNotificationLinkClickState(
        @Url server: String,
        @Body body: UpdateNotificationReadStateEntity
    ): ApiResponse<HTApiResponse<Boolean>>


    @POST
    suspend fun checkPromotion(
        @Url server: String,
        @Body body: RequestCheckPromotionModel
    ): ApiResponse<HTApiResponse<EventScanResModel>>


    @GET
    suspend fun getInnerPromotionParticipationState(
        @Url server: String,
        @Query("deviceImei") deviceImei: String,
        @Query("appGubun") appGubun: Int,
        @Query("promotionInfoNo") promotionInfoNo: Int
    ): ApiResponse<HTApiResponse<PromotionEntity>>

    /**
     * Unlike fetchPromotionList, this call sends the user number as a Long under the name
     * userMasterNo.
     */
    @GET
    suspend fun fetchInnerPromotionList(
        @Url server: String,
        @Query("userMasterNo") userMasterNo: Long,
    ):ApiResponse<HTApiResponse<PromotionListEntity>>
}
