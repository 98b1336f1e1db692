/*
 * Holds UI state that several screens share: whether the bottom bar is visible, whether the scan
 * floating button is hidden, and a language flag. It also sends the device's stored FCM token for
 * the current user to the server. Hiding the bottom bar also hides the scan button. Showing the
 * bar again leaves the button hidden until setHideScanFloatingButton(false) is called. The token
 * upload runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.milenex.bottombarviewmodel

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.FcmTokenData
import com.milenex.data.UserInfo
import com.milenex.repository.network.UserRepository
import com.milenex.sharedpreference.HTSharedPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BottomBarVisibityViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) : ViewModel() {
    private val webViewStates: SnapshotStateMap<String, Bundle> = mutableStateMapOf<String, Bundle>()

    private val _isBottomBarVisible = MutableStateFlow(true)
    val isBottomBarVisible: StateFlow<Boolean> = _isBottomBarVisible

    private val _hideScanFloatingButton = MutableStateFlow(false)
    val hideScanFloatingButton: StateFlow<Boolean> = _hideScanFloatingButton

    var languageState: MutableState<Boolean> = mutableStateOf(false)
        private set

    fun changeLanguage(state: Boolean) {
        languageState.value = state
    }

    fun setBottomBarVisibility(isVisible: Boolean) {
        _isBottomBarVisible.value = isVisible
        // Only hiding is passed through to the scan button. A true value changes the bar alone, so
        // the two flags can differ afterwards.
        if (!isVisible) {
            setHideScanFloatingButton(true)
        }
    }

    fun setHideScanFloatingButton(isHidden: Boolean) {
        _hideScanFloatingButton.value = isHidden
    }

    fun saveFcmToken(isPromotion: Boolean = false) {
        val userInfo = UserInfo.appUserInfo;
        if (userInfo != null) {
            // If there is no app user, or the user has no number, nothing is sent. Otherwise the
            // number is converted with toInt() before being passed on.
            userInfo.no?.let {
                fcmSend(it.toInt(), isPromotion)
            }
        }
    }

    fun fcmSend(userMasterNo: Int, isPromotion: Boolean) {
        // The token is read from shared preferences under "FCM_TOKEN". If nothing was stored, the
        // given default is sent.
        val param = FcmTokenData(userMasterNo, HTSharedPreference.getSharedPreference(context, "FCM_TOKEN", ""))
        viewModelScope.launch {
            userRepository.saveFcmToken(param, isPromotion)
        }
    }
}
