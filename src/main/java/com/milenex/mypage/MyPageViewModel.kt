/*
 * Backs a my-page screen: it exposes the repository's user info flow, refetches that info for the
 * current user, and runs logout and account deletion. Logout runs synchronously and sets
 * logoutState only after all local cleanup. Deletion runs in viewModelScope: it first withdraws
 * the commerce account when the join flag is 1, then deletes the user. Success sets
 * deleteUserState, while a false result or any exception emits a string resource id on errorFlow.
 */
package com.milenex.mypage

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.luxurygenuineshop.CommerceRepository
import com.milenex.repository.network.UserRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTWebViewManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyPageViewModel(
    private val context: Context,
    private val userRepository: UserRepository,
    private val commerceRepository: CommerceRepository
) : ViewModel() {
    private val logoutState: MutableState<Boolean> = mutableStateOf(false)
    val deleteUserState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Created with no replay, so an id emitted while nothing collects is dropped.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val userState: StateFlow<FullUserInfoEntity?>
        get() = userRepository.userInfo

    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()

    fun loadUserProfile() {
        viewModelScope.launch {
            // Nothing is fetched when appUserInfo or its no is null.
            UserInfo.appUserInfo?.no?.let {
                userRepository.fetchUserFullInfo(it.toLong().toString())
            }
        }
    }

    fun logout() {
        userRepository.removeCachedUserFullInfo()
        // The chat preference entries are overwritten with empty strings rather than removed.
        HTSharedPreference.putSharedPreference(context, "CHAT_DATA_TRADE", "")
        HTSharedPreference.putSharedPreference(context, "CHAT_DATA_PERSONAL", "")
        HTWebViewManager.getInstance(context).logOut()
        UserInfo.clear(context)
        logoutState.value = true
    }

    fun deleteAccount() {
        // Both values are read before the coroutine starts, so they are fixed before the commerce
        // withdrawal runs; a missing appUserInfo gives type 0.
        val userMasterNo = UserInfo.userMasterNo
        val userType = UserInfo.appUserInfo?.type ?: 0L
        viewModelScope.launch {
            try {
                // Users who joined the commerce service are withdrawn there first
                UserInfo.appUserInfo?.commerceJoinYNState?.let { joinYN ->
                    if(joinYN == 1L) {
                        // This call catches its own exceptions, so a commerce failure does not
                        // stop the user deletion below.
                        withdrawCommerceUser()
                    }
                }
                if (userRepository.deleteUserInfo(userMasterNo.toLong(), userType)) {
                    HTSharedPreference.putLogoutSharedPreference(context)
                    userRepository.removeCachedUserFullInfo()
                    deleteUserState.value = true
                } else {
                    _errorFlow.emit(R.string.network_connect_check)
                }
            } catch (e: Exception) {
                _errorFlow.emit(R.string.network_connect_check)
                Log.d("MyPage(delete)", e.stackTraceToString())
            }
        }
    }

    /**
     * Returns quietly when there is no stored token, the refresh yields "", or no commerce token
     * comes back. The refreshed token is saved before the commerce exchange, so it stays stored
     * even if that later step fails.
     */
    suspend fun withdrawCommerceUser() {
        try {
            val currentAccessToken = HTSharedPreference.getSharedPreference(context, "accessToken", "")
            if(currentAccessToken.isEmpty()) return
            val userNo = HTSharedPreference.getSharedPreference(context, "user_master_no", "")
            val newAccessToken =  userRepository.refreshUserToken(userNo, currentAccessToken)
            if (newAccessToken.isEmpty()) return // "" is a failed refresh: the stored token is kept
            HTSharedPreference.putSharedPreference(context, "accessToken", newAccessToken)
            val token = commerceRepository.getCommerceAccessToken(newAccessToken)?.accessToken ?: return
            commerceRepository.withdrawCommerce(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
