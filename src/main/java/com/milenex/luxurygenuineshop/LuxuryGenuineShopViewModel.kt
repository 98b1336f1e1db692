/*
 * Links a commerce web page to the app's stored login. The user access token is read from shared
 * preferences, exchanged or refreshed for commerce tokens through the repositories, written back,
 * and announced on shared flows that the UI collects. A fresh fetch refreshes the user token
 * through getUserToken before requesting commerce tokens, while re-auth reuses the stored commerce
 * pair. The preference keys are the state that these calls share.
 */
package com.milenex.luxurygenuineshop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.luxurygenuineshop.network.models.CommerceReAuthModel
import com.milenex.luxurygenuineshop.network.models.CommerceResponseModel
import com.milenex.repository.network.UserRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.HTLogger
import com.milenex.webview.HTWebViewManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LuxuryGenuineShopViewModel(
    private val context: Context,
    private val commerceRepository: CommerceRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Only logout sets this to true, and nothing in this class sets it back to false.
     */
    var logoutState: MutableState<Boolean> = mutableStateOf(false)
        private set

    /**
     * Carries string resource ids, and only logout emits to it. Like the other flows here, it is a
     * MutableSharedFlow with no replay, so a value emitted while no collector is subscribed is
     * lost.
     */
    private var _errorFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    val errorFlow: SharedFlow<Int> get() = _errorFlow.asSharedFlow()

    /**
     * Null means there is no stored user token, or a logout happened. A model is emitted only when
     * it carries a non-null access token.
     */
    private var _tokenFlow: MutableSharedFlow<CommerceResponseModel?> = MutableSharedFlow()
    val tokenFlow: SharedFlow<CommerceResponseModel?> get() = _tokenFlow.asSharedFlow()

    private var _reauthTokenFlow: MutableSharedFlow<CommerceReAuthModel?> = MutableSharedFlow()
    val reauthTokenFlow: SharedFlow<CommerceReAuthModel?> get() = _reauthTokenFlow.asSharedFlow()

    private var _isScriptReadyFlow = MutableSharedFlow<Boolean>()
    fun isScriptReadyFlow(): SharedFlow<Boolean> = _isScriptReadyFlow.asSharedFlow()

    private var _isFirstPageLoadedFlow = MutableSharedFlow<Boolean>()
    fun isFirstPageLoadedFlow(): SharedFlow<Boolean> = _isFirstPageLoadedFlow.asSharedFlow()

    /**
     * If the stored user token is empty, this emits null and skips the network. If the repository
     * returns null or a model without an access token, nothing is emitted at all.
     */
    fun getCommerceAccessToken() {
        val accessToken =
            HTSharedPreference.getSharedPreference(context, name = "accessToken", "")

        if (accessToken.isEmpty()) {
            this.viewModelScope.launch {
                _tokenFlow.emit(null)
            }
            HTLogger.fail("유저 토큰이 존재하지 않습니다.")
            return
        }

        // Defaults to an empty string and is passed on without any check.
        val userMasterNo =
            HTSharedPreference.getSharedPreference(context, name = "user_master_no", "")

        this.viewModelScope.launch {
            val refreshedToken = getUserToken(userMasterNo, accessToken)
            val commerceToken = commerceRepository.getCommerceAccessToken(
                refreshedToken
            )

            commerceToken?.accessToken?.let { token ->
                HTSharedPreference.putSharedPreference(
                    context,
                    name = "commerceAccessToken",
                    token
                )
                // A missing refresh token is stored as an empty string, which overwrites the
                // previous value.
                HTSharedPreference.putSharedPreference(
                    context,
                    name = "commerceRefreshToken",
                    commerceToken.refreshToken ?: ""
                )
                _tokenFlow.emit(commerceToken)
            }
        }
    }

    /**
     * Unlike the first fetch, this sends the stored user token without refreshing it, together
     * with the old commerce pair.
     */
    fun reAuthCommerceAccessToken() {
        val accessToken =
            HTSharedPreference.getSharedPreference(context, name = "accessToken", "")

        if (accessToken.isEmpty()) {
            this.viewModelScope.launch {
                _reauthTokenFlow.emit(null)
            }
            HTLogger.fail("유저 토큰이 존재하지 않습니다.")
            return
        }

        this.viewModelScope.launch {
            val oldCommerceAccessToken =
                HTSharedPreference.getSharedPreference(
                    context,
                    name = "commerceAccessToken",
                    ""
                )
            val oldCommerceRefreshToken =
                HTSharedPreference.getSharedPreference(
                    context,
                    name = "commerceRefreshToken",
                    ""
                )
            val commerceToken = commerceRepository.reAuthCommerceAccessToken(
                accessToken = accessToken,
                commerceAccessToken = oldCommerceAccessToken,
                commerceRefreshToken = oldCommerceRefreshToken
            )

            // Only the access token is saved, so the stored refresh token stays as it was.
            commerceToken?.accessToken?.let { token ->
                HTSharedPreference.putSharedPreference(
                    context,
                    name = "commerceAccessToken",
                    token
                )
                _reauthTokenFlow.emit(commerceToken)
            }

        }
    }

    /**
     * This only relays the flag. With no collector subscribed, the value is dropped.
     */
    fun setScriptReadyState(isScriptReady: Boolean) {
        this.viewModelScope.launch {
            _isScriptReadyFlow.emit(isScriptReady)
        }
    }

    fun setFirstPageLoadedState(isFirstPageLoaded: Boolean) {
        this.viewModelScope.launch {
            _isFirstPageLoadedFlow.emit(isFirstPageLoaded)
        }
    }

    // Refreshes the user token, stores it and returns the new value.
    suspend fun getUserToken(
        userMasterNo: String,
        accessToken: String
    ): String {
        // The initial value is always replaced, because `also` runs unconditionally. The method
        // therefore returns exactly what refreshUserToken produced.
        var userToken = accessToken
        userRepository.refreshUserToken(
            userMasterNo = userMasterNo,
            accessToken = accessToken
        ).also {
            HTSharedPreference.putSharedPreference(
                context,
                name = "accessToken",
                value = it
            )
            userToken = it
        }
        return userToken
    }

    /**
     * The null emission is launched asynchronously, so it can reach collectors after the cleanup
     * steps below have run. If any of those synchronous steps throws, the later steps are skipped,
     * logoutState stays false, and the network-check error id is emitted instead.
     */
    fun logout() {
        try {
            this.viewModelScope.launch {
                _tokenFlow.emit(null)
            }
            userRepository.removeCachedUserFullInfo()
            HTSharedPreference.putLogoutSharedPreference(context)
            HTWebViewManager.getInstance(context).logOut()
            UserInfo.clear(context)
            logoutState.value = true
        } catch (_: Exception) {
            this.viewModelScope.launch {
                _errorFlow.emit(R.string.error_check_network)
            }
        }
    }


}
