/*
 * Drives the login screen by holding Compose state for the inputs, the progress bar, login
 * completion and the sign-up dialog, and by reporting errors through two shared flows. Email login
 * goes straight to the repository's loginUser. Naver and Kakao first obtain a provider user id and
 * an optional email, then checkExistSnsAccount asks the server whether that account exists and
 * either logs in or stores the SNS details and opens the sign-up dialog. Every successful login
 * stores the user number, access token and type in shared preferences, fetches full user info,
 * calls login on the web view manager, and only then sets completeLogin.
 */
package com.milenex.login

import android.content.ContentValues
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.LoginType
import com.milenex.data.SystemCommonData
import com.milenex.designsystem.R
import com.milenex.login.handler.ErrorManager
import com.milenex.login.handler.NaverLoginHandler
import com.milenex.network.retrofit.model.ExistSnsAppUser
import com.milenex.repository.network.UserRepository
import com.milenex.repository.network.login.LoginRepository
import com.milenex.repository.network.login.model.RequestLoginEntity
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTWebViewManager
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Context is held for the ViewModel's lifetime and is used for the device id, shared preferences
 * and the web view manager.
 */
class LoginViewModel(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
    private val naverLoginHandler: NaverLoginHandler,
    private val errorManager: ErrorManager
) : ViewModel() {
    /**
     * Carries message text that comes from the server. With the default replay of 0, anything
     * emitted while no collector is active is dropped.
     */
    private val _serverErrorFlow = MutableSharedFlow<String>()
    val serverErrorFlow: SharedFlow<String>
        get() = _serverErrorFlow.asSharedFlow()

    /**
     * Carries string resource ids from the design system, not text, so the collector must resolve
     * them. It is also not replayed to late collectors.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()

    val inputEmail: MutableState<String> = mutableStateOf("")

    val inputPassword: MutableState<String> = mutableStateOf("")

    val progressBar: MutableState<Boolean> = mutableStateOf(false)

    val completeLogin: MutableState<Boolean> = mutableStateOf(false)

    // SNS 정보
    val snsId: MutableState<String> = mutableStateOf("")

    val snsEmail: MutableState<String> = mutableStateOf("")

    val snsType: MutableState<LoginType> = mutableStateOf(LoginType.EMAIL)

    /**
     * Only the Naver path sets this. Kakao logins leave it at its previous value.
     */
    val snsAccessToken: MutableState<String?> = mutableStateOf<String?>(null)

    // 회원가입 Dialog 표시 여부
    val showSignUpDialog: MutableState<Boolean> = mutableStateOf(false)

    // Email input 값 변경
    fun changeInputEmail(email: String) {
        inputEmail.value = email
    }

    // Password input 값 변경
    fun changeInputPassword(password: String) {
        inputPassword.value = password
    }

    /**
     * Both SNS paths here pass an empty password. A null email is sent to the existence check as
     * "" but is passed on to loginWithSns unchanged.
     */
    fun checkExistSnsAccount(
        loginType: LoginType,
        id: String,
        password: String,
        email: String?
    ) {
        val body = ExistSnsAppUser(
            snsuuid = id,
            type = loginType.num,
            appGubun = 2,
            email = email ?: ""
        )
        // The catch order matters: IllegalArgumentException is caught first so its message reaches
        // serverErrorFlow as text. If that message is null, nothing is emitted at all.
        viewModelScope.launch {
            try {
                val result = loginRepository.existSnsAccount(body)
                if (result) {
                    // SNS 로그인
                    loginWithSns(loginType, id, password, email)
                } else {
                    // These values stay in state after the call so the sign-up flow opened by the
                    // dialog can read the provider id, email and type.
                    snsId.value = id
                    snsEmail.value = email ?: ""
                    snsType.value = loginType
                    // 회원가입 Dialog 를 열어 줌
                    showSignUpDialog.value = true
                }
            }
            catch (ie: IllegalArgumentException) {
                ie.message?.let { _serverErrorFlow.emit(it) }
            }
            catch (e: Exception) {
                _errorFlow.emit(R.string.error_login_failed)
                Log.d("LoginVM(existSnsAccount)", e.stackTraceToString())
            }
        }
    }
    // 네이버 로그인을 처리하는 함수
    fun loginWithNaverHandler(context: Context, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit){
        // The caller's onSuccess runs as soon as loginWithNaver returns, because that method only
        // launches a coroutine. The profile fetch and server check are still pending at that
        // point.
        naverLoginHandler.performLogin(
            context = context,
            onSuccess = { accessToken ->
                loginWithNaver(accessToken)
                onSuccess()
            },
            onFailure = { error ->
                Log.d(ContentValues.TAG, "loginWithNaverHandler: 네이버 로그인 실패")
                onFailure(error)
            }
        )
    }

    // 네이버 AccessToken 획득 후 사용자 정보 가져오기
    fun loginWithNaver(accessToken: String) {
        viewModelScope.launch {
            val profile = async {
                loginRepository.fetchNaverUserProfile(accessToken)
            }

            // The coroutine suspends here until the profile arrives. The pair is read as first =
            // provider id and second = email.
            val dataPair = profile.await()
            // The token is stored even when the profile has no id.
            snsAccessToken.value = accessToken

            // With a null id, nothing more happens: no error is emitted and no existence check
            // runs.
            if (dataPair.first != null) {
                val loginType = LoginType.NAVER
                // Strips every double-quote character, so a value like "\"abc\"" becomes abc. The
                // email gets the same treatment below.
                val id = dataPair.first?.replace("\"", "")  ?: ""
                Log.d(ContentValues.TAG, "loginWithNaver(Id): $id")
                Log.d(ContentValues.TAG, "loginWithNaver(Email): ${dataPair.second?.replace("\"", "")}")
                checkExistSnsAccount(loginType, id,"", dataPair.second?.replace("\"", ""))
            }
        }

    }

    // 카카오 로그인을 처리하는 함수
    fun loginWithKakao(context: Context) {
        // 카카오톡 로그인 가능 여부 확인
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(context)) {
            // 카카오톡 로그인 사용
            loginWithKakaoTalk(context)
        } else {
            // 카카오 계정 로그인 사용
            loginWithKakaoAccount(context)
        }
    }

    // 카카오톡을 이용한 로그인
    private fun loginWithKakaoTalk(context: Context) {
        // The SDK callback reports an error first. If both token and error are null, the callback
        // does nothing.
        UserApiClient.instance.loginWithKakaoTalk(context) { token, error ->
            if (error != null) {
                Log.e(ContentValues.TAG, "KakaoTalk login failed: ${error.message}")
                sendSnackBarMessage(R.string.error_login_failed)
            } else if (token != null) {
                Log.d(ContentValues.TAG, "KakaoTalk login succeeded")
                fetchUserAccountFromKakao() // 로그인 성공 시 사용자 정보 가져오기
            }
        }
    }

    // 카카오 계정을 이용한 로그인
    private fun loginWithKakaoAccount(context: Context) {
        UserApiClient.instance.loginWithKakaoAccount(context) { token, error ->
            if (error != null) {
                Log.e(ContentValues.TAG, "KakaoAccount login failed: ${error.message}")
                sendSnackBarMessage(R.string.error_login_failed)
            } else if (token != null) {
                Log.d(ContentValues.TAG, "KakaoAccount login succeeded")
                fetchUserAccountFromKakao() // 로그인 성공 시 사용자 정보 가져오기
            }
        }
    }

    // 로그인 성공 후 사용자 정보 가져오기
    private fun fetchUserAccountFromKakao() {
        // Runs only after a successful KakaoTalk or Kakao account login, and turns the numeric
        // Kakao user id into the string id used by the server check.
        UserApiClient.instance.me { user, error ->
            if (error != null) {
                Log.e(ContentValues.TAG, "Failed to get user info: ${error.message}")
                sendSnackBarMessage(R.string.error_login_fetching_user_info)
            } else if (user != null) {
                Log.d(ContentValues.TAG, "User ID: ${user.id}") // 사용자 ID
                Log.d(ContentValues.TAG, "User Nickname: ${user.kakaoAccount?.profile?.nickname}") // 사용자 닉네임
                val loginType = LoginType.KAKAO
                val snsId = user.id.toString()
                // The email may be null when the Kakao account exposes none. checkExistSnsAccount
                // then sends "".
                val snsEmail = user.kakaoAccount?.email
                checkExistSnsAccount(loginType, snsId,"", snsEmail)
            }
        }
    }

    // SnackBar, Dialog 에 사용될 message
    fun sendSnackBarMessage(message: Int) {
        // A coroutine is launched because emit suspends, while the SDK callbacks that call this
        // method are not coroutines.
        viewModelScope.launch {
            _errorFlow.emit(message)
        }
    }

    /**
     * Only emits the mismatch message and cannot stop its caller, so loginWithEmail repeats the
     * same check before returning. Whitespace-only input, such as "   ", counts as empty.
     */
    private fun validInputData(email: String, password: String) {
        // 아이디, 비밀번호 입력 여부 체크
        if (email.trim().isEmpty() or password.trim().isEmpty()) {
            viewModelScope.launch {
                _errorFlow.emit(R.string.error_login_mismatch)
            }
        }
    }

    /**
     * Fields are positional: the SNS id goes first and the email last, and the slot used for the
     * email login id is left as "".
     */
    fun loginWithSns(loginType: LoginType, id: String, password: String, email: String?) {
        val userType = loginType.num
        val deviceId = SystemCommonData.getDeviceId(context)
        // The email login path builds the same entity differently: the first slot is empty, the
        // trimmed id goes in the fifth slot and the password in the sixth.
        val body = RequestLoginEntity(
            id,
            deviceId,
            userType,
            2,
            "",
            password,
            email
        )
        viewModelScope.launch {
            try {
                // The progress bar is turned on inside the coroutine and cleared on every branch,
                // including the catch.
                progressBar.value = true
                val user = loginRepository.loginUser(body)
                if (user != null) {
                    // Preferences are written before fetchUserFullInfo and the web view login. If
                    // either of those throws, the catch leaves completeLogin false, yet the new
                    // token is already stored.
                    HTSharedPreference.putLoginSharedPreference(
                        context,
                        user.user.no.toString(),
                        user.accessToken,
                        userType
                    )
                    // 사용자 정보 갱신
                    userRepository.fetchUserFullInfo(user.user.no.toString())
                    HTWebViewManager.getInstance(context).login()
                    progressBar.value = false
                    completeLogin.value = true
                } else {
                    // A null user from the repository is treated like any other failure and
                    // produces the same message id as the catch block.
                    _errorFlow.emit(R.string.error_login_failed)
                    progressBar.value = false
                    completeLogin.value = false
                }
            }
            catch (e:Exception)
            {
                _errorFlow.emit(R.string.error_login_failed)
                progressBar.value = false
                completeLogin.value = false
                Log.d("LoginVM", e.stackTraceToString())
            }
        }
    }

    fun loginWithEmail(id: String, password: String) {
        // 입력된 데이터 검증
        validInputData(id, password)
        // For example, id "  a@b" passes this check, and id "   " returns here after the error has
        // been queued.
        if (id.trim().isEmpty() or password.trim().isEmpty()) return
        val userType = LoginType.EMAIL.num
        val deviceId = SystemCommonData.getDeviceId(context)
        // Only the id is trimmed; the password is sent exactly as typed.
        val body = RequestLoginEntity(
            "",
            deviceId,
            userType,
            2,
            id.trim(),
            password
        )
        viewModelScope.launch {
            try {
                progressBar.value = true
                val user = loginRepository.loginUser(body)
                if (user != null) {
                    HTSharedPreference.putLoginSharedPreference(
                        context,
                        user.user.no.toString(),
                        user.accessToken,
                        userType
                    )
                    // 사용자 정보 갱신
                    userRepository.fetchUserFullInfo(user.user.no.toString())
                    HTWebViewManager.getInstance(context).login()
                    progressBar.value = false
                    completeLogin.value = true
                } else {
                    _errorFlow.emit(R.string.error_login_failed)
                    progressBar.value = false
                    completeLogin.value = false
                }
            }
            catch (e:Exception)
            {
                _errorFlow.emit(R.string.error_login_failed)
                progressBar.value = false
                completeLogin.value = false
                Log.d("LoginVM", e.stackTraceToString())
            }
        }
    }

    /**
     * Clears the inputs and completion flag but leaves the SNS fields and the dialog flag
     * untouched.
     */
    fun resetLoginState() {
        inputEmail.value = ""
        inputPassword.value = ""
        completeLogin.value = false
    }

    fun onDismissSignUpDialog() {
        showSignUpDialog.value = false
    }

    /**
     * Resets the input and dialog state when the ViewModel is destroyed. The progress and
     * completion flags are left as they are.
     */
    override fun onCleared() {
        super.onCleared()
        inputEmail.value = ""
        inputPassword.value = ""
        showSignUpDialog.value = false
    }

    /**
     * refresh stored access token for the logged-in user
     * */
    fun refreshUserToken() {
        // Reads the token saved under "accessToken" by putLoginSharedPreference. An empty token
        // means no login is stored, so no request is made.
        val preToken = HTSharedPreference.getSharedPreference(context, "accessToken", "")
        if (preToken.isEmpty()) return
        // If no user number is stored, "" is sent along with the token.
        val preUserNo = HTSharedPreference.getSharedPreference(context, "user_master_no", "")
        viewModelScope.launch {
            val token = userRepository.refreshUserToken(
                preUserNo,
                preToken
            )
            // "" means the refresh failed (UserRepositoryImpl.refreshUserToken); the stored token is kept then.
            if (token.isNotEmpty()) HTSharedPreference.putSharedPreference(context, "accessToken", token)
        }
    }

    companion object {

    }
}
