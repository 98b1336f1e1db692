/*
 * Reports an abnormal scan to the server. It first asks GpsManager for the current location and
 * resolves address parts. Inside that callback it starts an IO coroutine that builds a
 * RequestAbnormalScanEntity and sends it, with the image as a multipart part, through
 * ScanRepository. sendAbnormalScanData returns at once; the work runs in its own CoroutineScope
 * rather than viewModelScope, so it continues after the ViewModel is cleared.
 */
package com.milenex.hiddentagcop.scan

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import com.milenex.converter.HTConverter
import com.milenex.data.CommonData
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.data.request.RequestAbnormalScanEntity
import com.milenex.locationmanager.GpsManager
import com.milenex.repository.ScanRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ScanAbnormalViewModel constructor(
    private val context: Context,
    private val scanRepository: ScanRepository,
) : ViewModel() {


    fun sendAbnormalScanData(
        image: ByteArray,
        timeoutMillis: Int,
        iqrMode: Int,
        reasonFlag: Int,
    ) {
        // Fixed at "1", so the toIntOrNull fallback below always yields 1.
        val settingRssiValue = "1"
        val gpsManager = GpsManager.getInstance(context)
        // Nothing below runs until this callback is invoked with coordinates.
        gpsManager.getCurrentLocation { latitude, longitude ->
            val gpsData = "$latitude;$longitude"
            val address = gpsManager.getCountryAndCity(latitude, longitude)
            // 주소 정보가 없으면 "없음"으로 채움
            val countryN = address.getOrNull(0) ?: "없음"
            // Missing list entries default to "없음"; with a two-entry list such as ["A","B"], city
            // becomes "없음".
            val countryA = address.getOrNull(1) ?: "없음"
            val city = address.getOrNull(2) ?: "없음"
            // Unlike the three values above, countryGroup has no fallback and stays null when the
            // fourth entry is absent.
            val countryGroup = address.getOrNull(3)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The decoding runs on the IO thread, off the location callback's thread.
                    val bitmap = HTConverter.byteArrayToBitmap(image)
                    val userId = HTSharedPreference.getUserNo(context)
                    val user = UserInfo.getAppUserInfo()
                    // The major part of Build.VERSION.RELEASE must parse as a whole number; otherwise
                    // the exception is logged below and nothing is sent.
                    val requestCommonData = RequestAbnormalScanEntity(
                        userId.toLong(),
                        user?.no,
                        2,
                        (settingRssiValue.toIntOrNull() ?: 1),
                        1,
                        Build.VERSION.RELEASE.substringBefore('.').toInt(),
                        SystemCommonData.getIMEI(context),
                        gpsData,
                        CommonData.MARKET,
                        CommonData.App_VERSION,
                        SystemCommonData.getSystemLanguage(context),
                        countryN,
                        countryA,
                        city,
                        countryGroup,
                        timeoutMillis,
                        iqrMode,
                        reasonFlag,
                    )
                    // A null multipart body ends the coroutine quietly: nothing is sent and
                    // nothing is logged.
                    val multipartBodyPart =
                        FileUtils.bitmapToMultipartBody(
                            context,
                            bitmap,
                            "product_img"
                        ) ?: return@launch
                    scanRepository.sendAbnormalScan(
                        requestCommonData,
                        multipartBodyPart
                    )
                } catch (e: Exception) {
                    // Any Exception from conversion, preferences, request building or the send
                    // lands here and is only logged.
                    Log.e("ScanAbnormalViewModel", "Abnormal scan report not sent", e)
                }
            }
        }
    }

}
