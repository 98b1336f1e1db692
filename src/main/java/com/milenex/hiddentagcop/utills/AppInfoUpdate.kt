/*
 * Sends the device's FCM token, the current GPS position and the language to the server, and
 * separately reports app launches with position and address. A token StateFlow and the user-info
 * flow are each collected on IO. Both collectors call updateFCM. setToken feeds and persists the
 * token, and init seeds the flow from stored preferences. updateFCM and saveExeApp each throttle
 * calls with a timestamp kept in shared preferences, fetch a location on Main, then send on IO.
 */
package com.milenex.hiddentagcop.utills

import android.content.Context
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.data.request.UpdateInnerPromotionFCMToken
import com.milenex.locationmanager.GpsManager
import com.milenex.repository.network.CommonRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.HTLogger
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppInfoUpdate(
    val context: Context,
    val commonRepository: CommonRepository,
) {

    /**
     * Starts at "", which the token collector treats as blank and skips; as a StateFlow it emits
     * only when the value actually changes.
     */
    val fcmTokenFlow = MutableStateFlow("") // 기본값 ""
    /**
     * Last token the collector handed to updateFCM; a flow value equal to this is not sent again.
     */
    var lastSentToken: String = ""

    /**
     * The collectors are launched before the stored token is pushed into the flow; collection
     * starts from the flow's current value, so the stored token is still observed.
     */
    init {
        observeTokenChanges()
        observeUserInfoChanges()
        initExistingToken() // 앱 기동 시 기존 토큰 즉시 반영
    }

    // FCM 토큰 변경 옵저버
    fun observeTokenChanges() {
        CoroutineScope(Dispatchers.IO).launch {
            fcmTokenFlow.collect(TokenChangeCollector(this@AppInfoUpdate))
        }
    }

    // 기존 저장된 FCM 토큰 초기화
    fun initExistingToken() {
        val existingToken = HTSharedPreference.getSharedPreference(context, "FCM_TOKEN", "")
        if (existingToken.isNotBlank()) {
            // Set before the flow value, so the collector finds the stored token equal to
            // lastSentToken and does not resend it at startup.
            lastSentToken = existingToken
            fcmTokenFlow.value = existingToken  // 변경 상관없이 초기 동기화
        }
    }

    // UserInfo 변경 감지
    fun observeUserInfoChanges() {
        CoroutineScope(Dispatchers.IO).launch {
            UserInfo.fullUserInfo.collect(UserInfoChangeCollector(this@AppInfoUpdate))
        }
    }

    // FCM 토큰 set
    fun setToken(newToken: String) {
        // An equal token neither emits nor rewrites the preference.
        if (newToken != fcmTokenFlow.value) {
            fcmTokenFlow.value = newToken
            // updateFCM reads the token from this preference, not from the flow, so the stored
            // copy is what gets sent.
            HTSharedPreference.putSharedPreference(context, "FCM_TOKEN", newToken)
        }
    }

    //FCM 토큰 서버 전송
    fun updateFCM() {
        // 🔒 조건 1: 위치 정보 권한 선택 여부 확인 (선택 전이면 중단)
        val isLocationPermissionChecked = HTSharedPreference.getSharedPreference(
            context,
            "KEY_LOCATION_PERMISSION_SELECTED",
            false
        )
        // Nothing is sent until the location permission choice is recorded; the throttle timestamp
        // is left untouched in that case.
        if (!isLocationPermissionChecked) {
            HTLogger.info("⏸ updateFCM() 중단 → 위치 권한 선택 전")
            return
        }
        // ⏱ 조건 2: 2초 내 중복 호출 방지
        val lastTimeStamp = HTSharedPreference.getSharedPreference(
            context,
            "last_fcm_update_time",
            "0"
        ).toLong()

        val now = System.currentTimeMillis()
        // The 2 s window is shared by calls from both collectors and survives restarts; a call at
        // 10,000 ms after one at 8,500 ms sees 1,500 and returns.
        if (now - lastTimeStamp < 2000) {
            HTLogger.info("⏳ FCM 업데이트 중복 호출 방지 (최근 실행: ${now - lastTimeStamp}ms 전)")
            return
        }

        // Stamped before any location or network work, so a send that later fails still blocks
        // calls for the next 2 s.
        HTSharedPreference.putSharedPreference(
            context,
            "last_fcm_update_time",
            now.toString()
        )

        CoroutineScope(Dispatchers.Main).launch {
            // All reading and sending happens in this callback, so the token and language are read
            // only once a position arrives.
            GpsManager.getInstance(context).getCurrentLocation { lat, lng ->

                val formattedLat = String.format(Locale.KOREA, "%.7f", lat)
                // Seven decimals with the Korean locale turn 37.5 into "37.5000000"; both values
                // are joined as "lat;lng".
                val formattedLng = String.format(Locale.KOREA, "%.7f", lng)
                val fcmToken = HTSharedPreference.getSharedPreference(context, "FCM_TOKEN", "")
                // Falls back to the system language code when no language setting is stored.
                val currentLanguage = HTSharedPreference.getSharedPreference(
                    context,
                    "setting_language",
                    Locale.getDefault().language
                )

                // A blank stored token is only logged, although the throttle timestamp was already
                // written.
                if (fcmToken.isNotBlank()) {
                    CoroutineScope(Dispatchers.IO).launch {  // ✅ 네트워크 작업 IO 실행 보장
                        try {
                            // Any exception from the request is logged without a retry.
                            commonRepository.updateInnerPromotionToken(
                                UpdateInnerPromotionFCMToken(
                                    SystemCommonData.getDeviceId(context),
                                    userMasterNo = UserInfo.longUserMasterNo,
                                    loginType = UserInfo.loginType,
                                    deviceOs = 1,
                                    pushToken = fcmToken,
                                    appGubun = 2,
                                    gps = "$formattedLat;$formattedLng",
                                    lang = currentLanguage
                                )
                            )
                            HTLogger.info("✅ 내부 프로모션 FCM 토큰 업데이트 성공 (GPS: $formattedLat, $formattedLng)")
                        } catch (e: Exception) {
                            HTLogger.error("❌ 내부 프로모션 FCM 토큰 업데이트 실패: ${e.message}")
                        }
                    }
                } else {
                    HTLogger.error("❌ 내부 프로모션 FCM 토큰이 비어 있음")
                }
            }
        }
    }

    // exe 회수 카운트 서버 전송
    fun saveExeApp() {
        // ✅ 로그 추가: 앱 실행수 체크 로그 출력
        HTLogger.info("앱 실행수 체크")
        //5초 제한 2중 실행 방지
        val lastExecuteUpdateTime = HTSharedPreference.getSharedPreference(
            context,
            "last_execute_update_time",
            "0"
        ).toLong()
        val now = System.currentTimeMillis()

        // Same scheme as updateFCM with a 5 s window and its own key; a call 4,000 ms after the
        // last run returns early.
        if (now - lastExecuteUpdateTime < 5000) {
            HTLogger.info("⏳ 실행수 체크 중복 호출 방지 (최근 실행: ${now - lastExecuteUpdateTime}ms 전)")
            return
        }

        HTSharedPreference.putSharedPreference(
            context,
            "last_execute_update_time",
            now.toString()
        )

        CoroutineScope(Dispatchers.Main).launch {
            val gpsManager = GpsManager.getInstance(context)
            gpsManager.getCurrentLocation { lat, lng ->
                val gpsInfo = "$lat;$lng"
                val addressList = gpsManager.getCountryAndCity(lat, lng)
                // Unlike updateFCM, the position is sent unformatted. Address parts come from
                // indexes 0 to 3, and a missing entry becomes "없음", so an empty list sends that
                // value four times.
                val addressN = addressList.getOrNull(0) ?: "없음"
                val addressA = addressList.getOrNull(1) ?: "없음"
                val addressL = addressList.getOrNull(2) ?: "없음"
                val country = addressList.getOrNull(3) ?: "없음"

                HTLogger.info("📍 위치: $gpsInfo | 지역: $addressN, $addressA, $addressL")

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // UnknownHostException is caught first and logged as no network; any other
                        // exception logs its full stack trace.
                        commonRepository.saveExeApp(gpsInfo, addressN, addressA, addressL, country)
                        HTLogger.info("✅ 앱 실행 기록 서버 저장 완료")
                    } catch (e: UnknownHostException) {
                        HTLogger.error("🌐 네트워크 없음: 앱 실행 기록 실패")
                    } catch (e: Exception) {
                        HTLogger.error("❌ 앱 실행 기록 실패: ${e.stackTraceToString()}")
                    }
                }
            }
        }
    }
}
