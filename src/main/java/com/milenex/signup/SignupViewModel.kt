/*
 * Drives a signup screen through a seven-entry agreement checklist held in Compose state and an
 * SNS account-creation call. Every toggle replaces the checklist list and then recomputes
 * nextBtnEnabled from the first four entries and allCheckState from all entries.
 * createAccountWithSns runs a login request in viewModelScope. On success it stores the login and
 * alarm preferences, fetches the user's full info, logs in the web view manager and sets
 * completeLogin. On a null result or any exception it emits a string resource id on errorFlow,
 * which showSignupSnackbar can turn into a message.
 */
package com.milenex.signup

import android.content.Context
import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.milenex.data.LoginType
import com.milenex.data.SystemCommonData
import com.milenex.repository.network.UserRepository
import com.milenex.repository.network.login.LoginRepository
import com.milenex.repository.network.login.model.RequestLoginEntity
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.signup.model.SignupStateModel
import com.milenex.webview.HTWebViewManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SignupViewModel(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
) : ViewModel(){

    /**
     * No replay and no buffer, so an error emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()

    val completeLogin = mutableStateOf(false)

    fun createAccountWithSns(
        type: LoginType,
        id: String,
        email: String,
    ) {
        // The arguments are positional, and a blank email such as "   " is sent as null.
        val loginEntity = RequestLoginEntity(
            id,
            SystemCommonData.getDeviceId(context),
            type.num,
            2,
            "",
            "",
            email.ifBlank { null },
        )

        viewModelScope.launch {
            try {
                val loginData = loginRepository.loginUser(loginEntity)

                // A null result is handled like a failed request: an error is emitted and
                // completeLogin is forced to false.
                if (loginData != null) {
                    HTSharedPreference.putLoginSharedPreference(
                        context,
                        loginData.user.no.toString(),
                        loginData.accessToken,
                        type.num
                    )

                    // A new account starts with all four alarm settings switched on.
                    HTSharedPreference.putSettingAlarms(
                        context,
                        true,
                        true,
                        true,
                        true
                    )
                    // completeLogin becomes true only after the user-info fetch and the web view
                    // login return, and a throw from either goes to the catch below.
                    userRepository.fetchUserFullInfo(
                        loginData.user.no.toString()
                    )
                    HTWebViewManager.getInstance(context).login()
                    completeLogin.value = true

                } else {
                    _errorFlow.emit(
                        com.milenex.designsystem.R.string.error_check_network
                    )
                    completeLogin.value = false
                }
            } catch (e: Exception) {
                _errorFlow.emit(
                    com.milenex.designsystem.R.string.error_check_network
                )
                Log.d("LoginVM", e.stackTraceToString())
            }
        }
    }

    val nextBtnEnabled = mutableStateOf(false)

    /**
     * Order matters because positions index this list. Entries 0 to 3 are the required ones
     * checked by checkNecessaryStates, and entries 4 to 6 are marked optional.
     */
    val checkStates = mutableStateOf(
        listOf(
            SignupStateModel(
                text = com.milenex.designsystem.R.string.signup_text_check_selector_1,
            ),

            SignupStateModel(
                text = com.milenex.designsystem.R.string.signup_text_check_selector_2,
                loadUrl = "/notice/notice_hiddentag2.jsp"
            ),

            SignupStateModel(
                text = com.milenex.designsystem.R.string.signup_text_check_selector_3,
                loadUrl = "/notice/notice_EC2.jsp"
            ),

            SignupStateModel(
                text = com.milenex.designsystem.R.string.signup_text_check_selector_4,
                loadUrl = "/notice/notice_individual2.jsp"
            ),

            SignupStateModel(
                text = com.milenex.designsystem.R.string.signup_text_check_selector_5,
                isOptional = true,
                loadUrl = "/notice/notice_marketing2.jsp"
            ),

            SignupStateModel(
                text = com.milenex.designsystem.R.string.signup_text_check_selector_6,
                isOptional = true,
                loadUrl = "/notice/notice_AD2.jsp"
            ),

            SignupStateModel(
                text = com.milenex.designsystem.R.string.signup_text_check_selector_7,
                isOptional = true,
            ),
        )
    )

    val allCheckState = mutableStateOf(false)


    /**
     * The new value comes from flipping allCheckState, not from the entries. With six of seven
     * entries checked, allCheckState is false, so one tap checks all seven.
     */
    fun changeAllCheckStatus() {
        when (allCheckState.value) {
            true -> {
                allCheckState.value = false
                // A new list is assigned so that state observers see the change.
                checkStates.value = checkStates.value.toMutableList().map {
                    it.copy(checked = false)
                }
            }

            false -> {
                allCheckState.value = true
                checkStates.value = checkStates.value.toMutableList().map {
                    it.copy(checked = true)
                }
            }
        }

        checkNecessaryStates()
        checkAllStates()
    }

    /**
     * position must lie in 0..6, or the list access throws IndexOutOfBoundsException.
     */
    fun changeCheckState(position: Int, checked: Boolean) {
        val updateList = checkStates.value.toMutableList()
        updateList[position] = updateList[position].copy(checked = checked)

        checkStates.value = updateList
        checkNecessaryStates()
        checkAllStates()
    }

    // The first four entries are the required agreements.
    fun checkNecessaryStates() {
        // With entries 0 to 3 checked and 4 to 6 unchecked, next becomes enabled while
        // allCheckState stays false.
        checkStates.value.subList(0, 4).map {
            it.checked
        }.run {
            nextBtnEnabled.value = all { it }
        }
    }

    fun checkAllStates() {
        checkStates.value.map {
            it.checked
        }.run {
            // This is true only when every entry, optional ones included, is checked.
            allCheckState.value = all { it }
        }
    }
}
