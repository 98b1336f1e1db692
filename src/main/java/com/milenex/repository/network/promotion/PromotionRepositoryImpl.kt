/*
 * Promotion data access over PromotionApi: each method sends one request, unwraps the Sandwich
 * response with getOrNull and checks statusCode 200 where the method reads it. Failures become
 * null, false, an empty list, no emission or an exception, depending on the method. The user
 * number comes from UserInfo, and the device id and language come from SystemCommonData through
 * the injected context. The list methods return cold flows, so their request runs on every
 * collect, not when the function is called.
 */
package com.milenex.repository.network.promotion

import android.content.Context
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.data.request.EventScanResModel
import com.milenex.data.request.RequestCheckPromotionModel
import com.milenex.data.request.UpdateNotificationReadStateEntity
import com.milenex.network.retrofit.model.promotion.PromotionEntity
import com.milenex.network.retrofit.model.promotion.PromotionListCountItemEntity
import com.milenex.network.retrofit.service.PromotionApi
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.HTLogger
import com.skydoves.sandwich.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps no mutable state of its own, so calls may run in any order.
 */
class PromotionRepositoryImpl(
    private val context: Context,
    private val promotionApi: PromotionApi
) : PromotionRepository {

    override suspend fun checkPromotion(
        gps: String,
        iqrNum: Int,
        iqrCategory: Int
    ): EventScanResModel? {
        // A logged-out user is sent as user_no 0. uniq_time is the current epoch milliseconds as
        // text, so two scans always carry different values.
        val response = promotionApi.checkPromotion(
            server = "https://api.example:8080/api/promotion/scan",
            body = RequestCheckPromotionModel(
                os = 1,
                lang = SystemCommonData.getSystemLanguage(context),
                gps = gps,
                imei = SystemCommonData.getDeviceId(context),
                scan_no = iqrNum,
                user_no = UserInfo.getAppUserInfo()?.no ?: 0,
                address_n = "",
                address_a = "",
                address = "",
                iqr_category = iqrCategory.toString(),
                server_gubun = "2".toIntOrNull() ?: 2,
                app_gubun = 2,
                uniq_time = System.currentTimeMillis().toString(),
                fcm_token = HTSharedPreference.getSharedPreference(context, "FCM_TOKEN", "")
            )
        )
        // Null both when the call fails and when the body carries no data, so callers cannot tell
        // these cases apart.
        return response.getOrNull()?.data
    }

    /**
     * The request runs on collect, so the user number is read at collection time.
     */
    override suspend fun fetchPromotionListCount(): Flow<List<PromotionListCountItemEntity>> {
        return flow {
            val result = promotionApi.fetchPromotionCount(
                server = "https://api.example:8080/api/promotion/promotionPartInfo/count",
                userMasterNo = UserInfo.getAppUserInfo()?.no?.toInt() ?: 0,
                appGubun = 2
            ).getOrNull()
            // A failed call and a non-200 status both throw, so collectors must catch or the flow
            // terminates with the error. A 200 with a null list emits an empty list.
            if (result?.statusCode == 200) {
                emit(result.data?.list ?: emptyList())
            } else {
                throw IllegalArgumentException("네트워크 오류가 발생하였습니다.")
            }
        }
    }

    /**
     * Unlike the count flow, a non-200 status or a failed call completes without emitting
     * anything. A combine waiting on it would then never produce a value.
     */
    override suspend fun fetchPromotionList(type: Int, page: Int): Flow<List<PromotionEntity>> {
        return flow {
            val result = promotionApi.fetchPromotionList(
                server = "https://api.example:8080/api/promotion/promotionPartInfo",
                userMasterNo = UserInfo.getAppUserInfo()?.no?.toInt() ?: 0,
                page = page,
                appGubun = 2,
                type = type
            ).getOrNull()
            if (result?.statusCode == 200) {
                emit(result.data?.list ?: emptyList())
            }
        }
    }

    override suspend fun fetchInnerPromotionList(): Flow<List<PromotionEntity>> {
        return flow {
            HTLogger.info("내부 프로모션 목록 호출")
            // Logged out there is none to ask for: an empty list, as on failure, lets combine emit
            if (UserInfo.getAppUserInfo()?.no == null) return@flow emit(emptyList())
            // The user number is read again here. If it became null after the check above, the
            // flow returns without emitting.
            val result = promotionApi.fetchInnerPromotionList(
                server = "https://api.example:8050/api/admin/cknb/promotion/part",
                userMasterNo = UserInfo.getAppUserInfo()?.no ?: return@flow
            ).getOrNull()
            if (result?.statusCode == 200) {
                HTLogger.info("내부 프로모션 목록 호출 완료 : ${result.data?.list.toString()}")
                emit(result.data?.list ?: emptyList())
            } else {
                HTLogger.info("내부 프로모션 목록 호출 실패")
                // Failure emits an empty list instead of throwing, so downstream operators keep
                // running.
                emit(emptyList())
            }
        }
    }

    /**
     * Looks up participation by device id and promotion number, not by user number.
     */
    override suspend fun getInnerPromotionParticipationState(promotionInfoNo: Int): PromotionEntity? {
        val response = promotionApi.getInnerPromotionParticipationState(
            server = "https://api.example:8050/api/admin/cknb/promotion/part/confirm",
            deviceImei = SystemCommonData.getDeviceId(context),
            appGubun = 2,
            promotionInfoNo = promotionInfoNo
        )

        val result = response.getOrNull()
        if (result?.statusCode == 200) {
            return result.data
        } else {
            HTLogger.error("❌ API 응답 실패: statusCode=${result?.statusCode}")
            return null
        }
    }

    override suspend fun updateNotificationReadState(
        historyNo: Int
    ): Boolean {
        val response = promotionApi.updateNotificationReadState(
            server = "https://api.example:8050/api/admin/cknb/promotion/part",
            body = UpdateNotificationReadStateEntity(historyNo)
        )
        // Elvis binds tighter than == and &&, so this reads as status 200 && (data ?: false). It
        // is true only when the status is 200 and data is true.
        return response.getOrNull()?.statusCode == 200 && response.getOrNull()?.data ?: false
    }

    override suspend fun updateNotificationLinkClickState(historyNo: Int): Boolean {
        val response = promotionApi.updateNotificationLinkClickState(
            server = "https://api.example:8050/api/admin/cknb/promotion/part/url",
            body = UpdateNotificationReadStateEntity(historyNo)
        )
        // Same result as the read-state update: true only when the status is 200 and data is
        // exactly true, with null counting as false.
        return response.getOrNull()?.statusCode == 200 && response.getOrNull()?.data == true
    }


}
