/*
 * Builds request bodies from stored preferences, Build fields and app constants, then sends them
 * through CommonApi. Each call collapses the response to a Boolean. It returns true only for a
 * parsed body with status 200 and a true data flag.
 */
package com.milenex.repository.network

import android.content.Context
import android.os.Build
import com.milenex.data.CommonData
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.data.request.RequestExeAppModel
import com.milenex.data.request.UpdateInnerPromotionFCMToken
import com.milenex.network.retrofit.service.CommonApi
import com.milenex.sharedpreference.HTSharedPreference
import com.skydoves.sandwich.getOrNull

class CommonRepositoryImpl(
    private val context: Context,
    private val commonApi: CommonApi
) : CommonRepository {

    override suspend fun saveExeApp(
        gpsData: String?,
        addressN: String?,
        addressA: String?,
        address: String?,
        isoCountryCode: String?
    ): Boolean {
        // The stored user number is text and is converted to Long when the request is built.
        val userNo = HTSharedPreference.getUserNo(context)
        // toLong() throws NumberFormatException unless the text is a whole number; the OS version
        // is sent as its major number, e.g. RELEASE "8.1.0" as 8.
        return commonApi.saveExeApp(
            RequestExeAppModel(
                userNo = userNo.toLong(),
                loginUserNo = UserInfo.getAppUserInfo()?.no,
                appKind = 2,
                os = 1,
                osVersion = Build.VERSION.RELEASE.substringBefore('.').toIntOrNull(),
                deviceImei = SystemCommonData.getIMEI(context),
                modelName = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                gps = gpsData,
                market = CommonData.MARKET,
                appVersion = CommonData.App_VERSION,
                lang = SystemCommonData.getSystemLanguage(context),
                addressN = addressN,
                addressA = addressA,
                address = address,
                isoCountryCode = isoCountryCode
            )
        ).getOrNull().run {
            // The return inside run is a non-local return from saveExeApp. A null data counts as
            // false, so status 200 with data null yields false.
            return this != null && statusCode == 200 && (data ?: false)
        }
    }

    override suspend fun updateInnerPromotionToken(
        body: UpdateInnerPromotionFCMToken?,
    ): Boolean {
        if (body == null) return false // body가 없는 경우 ㄴㄴㄴ
        // A fixed absolute endpoint is passed as the first argument alongside the body, rather
        // than relying on the service's base address alone.
        return commonApi.updateInnerPromotionToken(
            "https://tokens.example:8079/api/token/collector",
            body
        ).getOrNull().run {
            // The data == true check treats a null data the same as false, matching saveExeApp's
            // null handling.
            return this != null && statusCode == 200 && data == true
        }
    }

}
