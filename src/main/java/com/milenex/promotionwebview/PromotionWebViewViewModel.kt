/*
 * Builds a query-parameter tail, starting with "&", for appending to a promotion web URL.
 * getUrlParam reads coordinates from the injected GpsManager and resolves them to three address
 * parts. It combines these with the user number, device id, system language and a timestamp. The
 * url argument is only checked for content and never appears in the result.
 */
package com.milenex.promotionwebview

import android.content.Context
import androidx.lifecycle.ViewModel
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.locationmanager.GpsManager
import com.milenex.sharedpreference.HTSharedPreference

class PromotionWebViewViewModel(
    val context: Context,
    val gpsManager: GpsManager,
) : ViewModel() {

    fun getUrlParam(url: String): String? {
        val latitude = gpsManager.latitude
        val longitude = gpsManager.longitude
        // The returned array must hold at least three elements, because indexes 0 to 2 are read
        // without checks, even when the URL is later rejected.
        val address = gpsManager.getCountryAndCity(latitude, longitude)

        HTSharedPreference.getSharedPreference(context, "FCM_TOKEN", "")
        val addressN: String = address[0]
        val addressA: String = address[1]
        val addressD: String = address[2]
        // toLong truncates toward zero, so latitude 37.56 and longitude 126.97 give "37;126".
        val defaultUrl: String =
            gpsManager.latitude.toLong().toString() + ";" + gpsManager.longitude.toLong()
                .toString()

        // The literal text "null" is rejected in the same way as a blank URL.
        return if (url.isBlank() || url == "null") {
            null
        } else {
            val user = UserInfo.appUserInfo
            // With no signed-in user this is null, and the template then writes "userNo=null".
            val userNo = user?.no
            // Epoch milliseconds, so repeated calls produce different strings.
            val uTime = System.currentTimeMillis()
            val userPhone = SystemCommonData.getDeviceId(context)
            val langGubun = SystemCommonData.getSystemLanguage(context)

            "&serverGubun=2" +
                    "&userNo=$userNo" +
                    "&addressN=$addressN" +
                    "&addressA=$addressA" +
                    "&address=$addressD" +
                    "&uniqTime=$uTime" +
                    "&appGubun=2" +
                    "&imei=$userPhone" +
                    "&lang=$langGubun" +
                    "&gps=$defaultUrl" +
                    "&os=1"
        }
    }
}
