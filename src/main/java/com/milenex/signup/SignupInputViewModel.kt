/*
 * Holds the state of a sign-up form and runs its server calls. Compose state fields hold the typed
 * inputs and the check flags. Each change handler updates its input, resets or recomputes the
 * matching flag and then calls shouldActiveSignupBtn, which enables the button only when the email
 * check, the password match and the nickname check are all true. Email and nickname uniqueness are
 * checked on the server inside viewModelScope, and failures go out on errorFlow as string resource
 * ids. The country list loads on creation, search words filter it into countryList, and
 * createUserAccount sends the gathered inputs, setting completeSignUp on success.
 */
package com.milenex.signup

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.Country
import com.milenex.data.LoginType
import com.milenex.data.SystemCommonData
import com.milenex.designsystem.R
import com.milenex.network.retrofit.model.AccountEntity
import com.milenex.repository.network.signup.SignUpRepository
import com.milenex.repository.network.signup.model.SignUpVerificationRequest
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@SuppressLint("HardwareIds")
class SignupInputViewModel(
    private val context: Context,
    private val signUpRepository: SignUpRepository
) : ViewModel() {
    /**
     * Unfiltered country list that changeSearchCountry filters from; each emission in
     * loadAllCountry replaces its contents.
     */
    private val initCountry = mutableStateListOf<Country>()

    // success
    val completeSignUp = mutableStateOf(false)
    /**
     * Null until a check answer arrives, true once the server answers, and false after
     * changeEmailResultDialog or a failed request.
     */
    val showResultEmailDialog = mutableStateOf<Boolean?>(null)
    val showResultNickNameDialog = mutableStateOf<Boolean?>(null)

    // 버튼 활성화
    val enabledSignUpBtn = mutableStateOf(false)

    // 회원 정보 중복 체크
    val checkedUserEmail = mutableStateOf(false)
    /**
     * True only when the server reports the nickname as unused; changeInputNickName clears it.
     */
    val checkUserNickName = mutableStateOf(false)
    /**
     * Set only by checkPasswordMatch.
     */
    private val checkUserPassword = mutableStateOf(false)

    // input
    val inputEmail = mutableStateOf("")
    val inputPassword = mutableStateOf("")
    val inputPasswordCheck = mutableStateOf("")
    val inputNickName = mutableStateOf("")
    val inputBirthday = mutableStateOf("")
    /**
     * When set, its number is sent as the gender instead of the inputGender text.
     */
    private val inputGenderIndex = mutableStateOf<Int?>(null)
    val inputGender = mutableStateOf("")
    val inputCountry = mutableStateOf<Country?>(null)
    val searchCountry = mutableStateOf("")
    private var _countryList = MutableStateFlow<List<Country>>(emptyList())
    val countryList: StateFlow<List<Country>> = _countryList.asStateFlow()

    /**
     * Has no replay, so a message emitted while nothing collects is dropped.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()

    /**
     * Starts the country load at creation so the country tab has data to search.
     */
    init {
        loadAllCountry()
    }

    /**
     * 회원 가입(계정 생성) api 호출
     */
    fun createUserAccount() {
        // Built from the input values at call time; the device id comes from ANDROID_ID, and
        // userCountry is null when no country is chosen.
        val account = AccountEntity(
            id = inputEmail.value,
            password = inputPassword.value,
            appGubun = 2,
            deviceImei = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            lang = SystemCommonData.getSystemLanguage(context),
            userNickname = inputNickName.value,
            userBirthyear = inputBirthday.value,
            userGender = inputGenderIndex.value?.toString() ?: inputGender.value,
            userCountry = inputCountry.value?.code
        )

        viewModelScope.launch {
            try {
                val result = signUpRepository.createAccount(account)
                // 요청 성공
                if (result) {
                    completeSignUp.value = true
                    // A successful sign-up stores all four alarm settings as on.
                    HTSharedPreference.putSettingAlarms(
                        context,
                        isAlarmClips = true, // 클립
                        isAlarmLives = true,
                        isAlarmEvents = true,
                        isAlarmReports = true,
                    )
                } else {
                    // A false result reports the same network error as a thrown exception.
                    sendErrorFlow(R.string.error_check_network)
                }
            } catch (e: Exception) {
                // A failure is logged and sent to errorFlow. completeSignUp stays false.
                Log.d("SignUpVM(create)", e.stackTraceToString())
                sendErrorFlow(R.string.error_check_network)
            }
        }
    }

    /**
     * 계정 등록 버튼 활성화 여부
     * `이메일`,
     * `비밀번호`,
     * `닉네임 중복 여부`
     * 체크 필요
     */
    fun shouldActiveSignupBtn() {
        // For example, a checked email and a checked nickname with mismatched passwords give
        // false, so the button stays disabled.
        enabledSignUpBtn.value = checkedUserEmail.value &&
                checkUserPassword.value &&
                checkUserNickName.value
    }

    fun changeEmailResultDialog() {
        showResultEmailDialog.value = false
    }

    fun changeNickNameResultDialog() {
        showResultNickNameDialog.value = false
    }

    /**
     * 국적 탭에서 검색하기 위한 텍스트 입력
     *
     * @param word 입력된 검색어
     */
    fun changeSearchCountry(word: String) {
        searchCountry.value = word

        // An empty word restores the full list. Otherwise names are matched case-insensitively as
        // substrings, so "kor" keeps "Korea".
        _countryList.update {
            if (word.isEmpty()) {
                initCountry
            } else {
                initCountry.filter {
                    it.name.contains(other = word, ignoreCase = true)
                }
            }
        }
    }

    /**
     * (서버)이메일 중복 체크
     */
    fun checkUserEmail() {
        val check = SignUpVerificationRequest(inputEmail.value, 2, LoginType.EMAIL.num)
        viewModelScope.launch {
            try {
                // The result is a nullable Boolean: false means unused, true means taken, and null
                // means the request failed.
                val result = signUpRepository.checkEmailValidation(check)

                // result == false : 중복 되지 않음
                checkedUserEmail.value = result == false
                // A true result still shows the dialog, but it leaves checkedUserEmail false and
                // the button disabled.
                showResultEmailDialog.value = result != null

                // result == null : 요청 실패
                if (result == null) {
                    sendErrorFlow(R.string.error_check_network)
                }

                // Recomputes the button because the email flag may have just changed.
                shouldActiveSignupBtn()
            } catch (e: Exception) {
                // An exception leaves checkedUserEmail and the dialog flag unchanged.
                Log.d("SignUpInputVM(email)", e.stackTraceToString())
                sendErrorFlow(R.string.error_check_network)
            }
        }
    }

    /**
     * (서버)닉네임 중복 체크
     */
    fun checkUserNickName() {
        // Follows the same answer handling as checkUserEmail, with the nickname as the value and 0
        // as the third argument.
        val check = SignUpVerificationRequest(inputNickName.value, 2, 0)
        viewModelScope.launch {
            try {
                val result = signUpRepository.checkNickNameValidation(check)

                // result == false : 중복 되지 않음
                checkUserNickName.value = result == false
                showResultNickNameDialog.value = result != null

                // result == null : 요청 실패
                if (result == null) {
                    sendErrorFlow(R.string.error_check_network)
                }

                shouldActiveSignupBtn()
            } catch (e: Exception) {
                Log.d("SignUpInputVM(nickname)", e.stackTraceToString())
                sendErrorFlow(R.string.error_check_network)
            }
        }
    }

    // 입력 값 저장
    fun changeInputEmail(email: String) {
        inputEmail.value = email
        // Editing the email drops any earlier check, so the button cannot stay enabled for an
        // address that was never checked.
        checkedUserEmail.value = false
        shouldActiveSignupBtn()
    }
    fun changeInputPassword(password: String) {
        inputPassword.value = password
        // Both password fields call checkPasswordMatch, so the match is recomputed whichever side
        // changes.
        checkPasswordMatch()
    }
    fun changeInputPasswordCheck(passwordCheck: String) {
        inputPasswordCheck.value = passwordCheck
        checkPasswordMatch()
    }
    fun changeInputNickName(nickName: String) {
        inputNickName.value = nickName
        // Editing the nickname drops any earlier check for the same reason as the email.
        checkUserNickName.value = false
        shouldActiveSignupBtn()
    }
    fun changeInputBirthday(birthday: String) {
        inputBirthday.value = birthday
    }
    /**
     * The index may be null, and then only the gender text is sent.
     */
    fun changeInputGender(index: Int?, gender: String) {
        inputGenderIndex.value = index
        inputGender.value = gender
    }
    fun changeInputCountry(country: Country) {
        inputCountry.value = country
    }
    fun removeInputCountry() {
        inputCountry.value = null
    }

    /**
     * 국가 목록 불러오기
     */
    fun loadAllCountry() {
        viewModelScope.launch {
            val lang = SystemCommonData.getSystemLanguage(context)
            // A fetch error is logged and ends the flow, so the country lists keep their earlier
            // contents.
            signUpRepository.fetchAllCountry()
                .catch { Log.d("SignUpInputVM(country)", it.stackTraceToString()) }
                .map { list ->
                    list.map { item ->
                        Country(
                            code = item.countryCode,
                            name = item.getNameByCountryCode(lang),
                            image = item.countryImg
                        )
                    }
                }
                .collectLatest {
                    // Clearing before adding replaces the list instead of appending duplicates.
                    initCountry.clear()
                    initCountry.addAll(it)

                    // Publishes a List copy, and any search word typed earlier is not applied to
                    // the new data.
                    _countryList.update { _ -> it.toList() }
                }
        }
    }

    fun checkPasswordMatch() {
        // For example, "abc" and "abd" give false, while typing the missing character into either
        // field makes them equal and calls for a recompute.
        checkUserPassword.value = inputPassword.value == inputPasswordCheck.value
        shouldActiveSignupBtn()
    }

    /**
     * Emits inside a coroutine so that callers outside a coroutine can report errors.
     */
    fun sendErrorFlow(msg: Int) {
        viewModelScope.launch {
            _errorFlow.emit(msg)
        }
    }
}
