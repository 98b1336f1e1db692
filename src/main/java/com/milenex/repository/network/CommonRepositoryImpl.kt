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
        val userNo = HTSharedPreference.getUserNo(context)
        // toLong() and toInt() throw NumberFormatException unless the text is a whole number, e.g.
        // RELEASE "13" works but "8.1.0" throws.
        return commonApi.saveExeApp(
            RequestExeAppModel(
                userNo = userNo.toLong(),
                userTypeCode = UserInfo.getAppUserInfo()?.no,
                userInstallationStoreTypeCode = 2,
                loginStatusTypeCode = 1,
                aosVersion = Build.VERSION.RELEASE.toInt(),
                aosId = SystemCommonData.getIMEI(context),
                modelName = Build.MODEL,
                manufacturerName = Build.MANUFACTURER,
                gpsData = gpsData,
                deviceCode = CommonData.MARKET,
                applicationVersion = CommonData.app_VERSION,
                language = SystemCommonData.getSystemLanguage(context),
                locality = addressN,
                subLocality = addressA,
                thoroughfare = address,
                countryCode = isoCountryCode
            )
        ).getOrNull().run {
            // Success needs a response, status 200 and a data flag of true; null data counts as
            // false. This return exits saveExeApp from inside run.
            return this != null && statusCode == 200 && (data ?: false)
        }
    }

    override suspend fun updateInnerPromotionToken(
        body: UpdateInnerPromotionFCMToken?,
    ): Boolean {
        if (body == null) return false // body가 없는 경우 ㄴㄴㄴ
        // The collector endpoint is given as a full URL with its own port.
        return commonApi.updateInnerPromotionToken(
            "https://tokens.example:8079/api/token/collector",
            body
        ).getOrNull().run {
            // Data must be exactly true, so null or false both give false.
            return this != null && statusCode == 200 && data == true
        }
    }

}
