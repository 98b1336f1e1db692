/*
 * Holds main-screen navigation and dialog flags as state flows that the UI watches, sets and
 * clears again once it has acted on them. Push notifications are routed by type to a detail-screen
 * flag plus the notification id. Deep links whose company query is naverCollection go either to
 * the scan screen or to a login dialog, depending on the user info stored in shared preferences.
 * Construction also reads four stored push-setting switches and passes them on to
 * putSettingAlarms.
 */
package com.milenex.hiddentagcop.main

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.HTLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

/**
 * The view model keeps a Context, which lint reports as a possible leak; the annotation silences
 * that check.
 */
@SuppressLint("StaticFieldLeak")
class MainViewModel(private val context: Context) : ViewModel() {

    private val TAG = "MainViewModel"

    private val _navigateToScan = MutableStateFlow(false)
    val navigateToScan: StateFlow<Boolean> = _navigateToScan
    private val _navigateToNotificationDetail = MutableStateFlow(false)
    val navigateToNotificationDetail = _navigateToNotificationDetail.asStateFlow()
    private val _navigateToPromotionDetail = MutableStateFlow(false)
    val navigateToPromotionDetail = _navigateToPromotionDetail.asStateFlow()
    /**
     * Id of the pending push notification. It is set together with a detail flag and reset to null
     * when either flag is cleared. Only this class can write it.
     */
    var pushNotificationId = mutableStateOf<Long?>(null)
    private set

    init {
        initPushNotification()
    }

    fun triggerNavigateToScan() {
        _navigateToScan.value = true
    }

    fun clearNavigateToScan() {
        _navigateToScan.value = false
    }

    /**
     * Any type other than NORMAL or INNER_PROMOTION is ignored, leaving both flags and the id
     * unchanged.
     */
    fun triggerNavigateToPushNotificationByType(notificationType: CKNBNotificationType, notificationId: Long) {
        when (notificationType) {
            CKNBNotificationType.NORMAL -> {
                _navigateToNotificationDetail.update { true }
                pushNotificationId.value = notificationId
            }
            CKNBNotificationType.INNER_PROMOTION -> {
                _navigateToPromotionDetail.update { true }
                pushNotificationId.value = notificationId
            }
            else -> {}
        }
    }

    /**
     * Both types share one id field, so clearing either type nulls the id even if the other flag
     * is still set.
     */
    fun clearNavigateToPushNotificationByType(notificationType: CKNBNotificationType) {
        when (notificationType) {
            CKNBNotificationType.NORMAL -> {
                _navigateToNotificationDetail.update { false }
                pushNotificationId.value = null
            }
            CKNBNotificationType.INNER_PROMOTION -> {
                _navigateToPromotionDetail.update { false }
                pushNotificationId.value = null
            }
            else -> {}
        }
    }


    private val _showNaverLoginDialog = MutableStateFlow(false)
    val showNaverLoginDialog: StateFlow<Boolean> = _showNaverLoginDialog

    fun triggerNaverLoginDialog() {
        _showNaverLoginDialog.value = true
    }

    fun dismissNaverLoginDialog() {
        _showNaverLoginDialog.value = false
    }

    fun processDeepLink(deepLink: Uri) {
        val company = deepLink.getQueryParameter("company")
        // A missing company parameter arrives as null, and any value other than naverCollection
        // does nothing.
        if (company == "naverCollection") {
            if (isUserLoggedInWithNaver()) {
                triggerNavigateToScan()
            }else {
                triggerNaverLoginDialog()
            }
        }
    }

    /**
     * Returns false when no user info is stored or when the type is absent. Stored text that is
     * not valid JSON for FullUserInfoEntity makes decodeFromString throw.
     */
    fun isUserLoggedInWithNaver(): Boolean {
        val userInfoString = HTSharedPreference.getUserInfo(context)
        val userInfo = userInfoString?.let {
            Json.decodeFromString<FullUserInfoEntity>(it)
        }
        // Account type 2 marks a Naver login
        return userInfo?.appUserInfo?.type?.toInt() == 2
    }

    /**
     * Called from init, so each new MainViewModel reads the four switches again and passes them to
     * putSettingAlarms in this order.
     */
    private fun initPushNotification() {
        HTLogger.info("Push Notification 초기 설정")
        val pushInfo = HTSharedPreference.getSharedPreference(context, "push_info", true)
        val infoPush = HTSharedPreference.getSharedPreference(context, "infopush_switch", true)
        val adPush = HTSharedPreference.getSharedPreference(context, "adpush_switch", true)
        val nightPush = HTSharedPreference.getSharedPreference(context, "nightpush_switch", true)
        HTSharedPreference.putSettingAlarms(context, pushInfo, infoPush, adPush, nightPush)
    }
}
