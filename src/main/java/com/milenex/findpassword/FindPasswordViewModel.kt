/*
 * Drives a three-step password reset: send a code to the entered email, compare the typed code
 * with the code returned by the repository, then submit the new password. The screen reads and
 * writes shared Compose state flags that switch inputs and buttons on and off as each step
 * succeeds or fails. A 120-second CountDownTimer started after a send reopens email entry if the
 * code is not verified in time. User messages travel as string resource IDs through a SharedFlow,
 * and every network call runs in viewModelScope with the progress flag raised around it.
 */
package com.milenex.findpassword

import android.content.Context
import android.os.CountDownTimer
import android.util.Patterns

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.milenex.designsystem.R
import com.milenex.repository.network.UserRepository

import java.util.regex.Pattern

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FindPasswordViewModel(
    private val context: Context,
    private val userRepository: UserRepository
) : ViewModel() {
    //프로그레스 바
    val progressBar = mutableStateOf(false)

    //나중에 입력된 Code를 비교하기 위한 변수
    private val emailCode = mutableStateOf("")

    //비밀번호 변경 성공
    val completeUpdate = mutableStateOf(false)

    //비밀번호 표시 유무
    val visiblePasswordTextField = mutableStateOf(false)


    //변경 버튼 활성화
    val enableUpdateButton = mutableStateOf(false)

    //이메일 입력창 활성화
    val enableEmailInput = mutableStateOf(true)

    //이메일 확인 코드 전송버튼 활성화
    val enableSendEmailCodeButton = mutableStateOf(false)

    //이메일 코드 입력창 활성화
    val enableCheckCodeInput = mutableStateOf(false)

    //이메일 코드확인 버튼 활성화
    val enableCheckEmailCodeButton = mutableStateOf(false)

    //입력된 이메일
    val inputEmail = mutableStateOf("")

    //입력된 이메일 코드
    val inputEmailCode = mutableStateOf("")

    //입력된 첫 번째 비밀번호
    val inputPassword = mutableStateOf("")

    //입력된 두 번째 비밀번호
    val inputPasswordConfirm = mutableStateOf("")

    //비밀번호 변경 유무 체크 Pattern
    private val passwordPattern = "^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#\$%^&*(),.?\":{}|<>/;\\\\\\-₩~`£¥]).{8,15}\$"

    /**
     * With no replay and no extra buffer, an ID emitted while nothing collects is dropped. With
     * collectors present, emit waits until they take it.
     */
    private val _snackBarFlow = MutableSharedFlow<Int>()
    val snackBarFlow: SharedFlow<Int> get() = _snackBarFlow.asSharedFlow()

    /**
     * Kept so that a resend, a successful check or onCleared can cancel the running countdown.
     */
    private var emailCheckCountDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left to enter the code. It is reset to 120000 on each send and on a successful
     * check, and the timer rewrites it once a second.
     */
    val emailCodeRemainTime = mutableLongStateOf(120000L) //남은시간

    // 인증번호 전송 후 일정시간이 지나면 입력창을 닫기 위한 타이머
    fun createEmailCheckTimer(): CountDownTimer {
        // 120 * 1000 = 120000 ms, two minutes, ticking every 1000 ms, so onTick runs about 120
        // times.
        val totalMillis = (120 * 1000).toLong()
        val intervalMillis = 1000L

        return object : CountDownTimer(totalMillis, intervalMillis) {
            override fun onTick(leftTimeMills: Long) {
                emailCodeRemainTime.longValue = leftTimeMills
            }

            /**
             * If time runs out while the password fields are still hidden, the code input and
             * check button close and email entry and the send button reopen, so a new code can be
             * requested. The inner checks skip writes that would not change a value.
             */
            override fun onFinish() {
                emailCodeRemainTime.longValue = 0
                if (!visiblePasswordTextField.value) {
                    if (enableCheckCodeInput.value)
                        enableCheckCodeInput.value = false

                    if (enableCheckEmailCodeButton.value)
                        enableCheckEmailCodeButton.value = false

                    if (!enableEmailInput.value)
                        enableEmailInput.value = true

                    if (!enableSendEmailCodeButton.value)
                        enableSendEmailCodeButton.value = true
                }
            }
        }
    }

    /**
     * 이메일 코드 전송
     */
    fun sendEmailCode() {
        // Locks the whole form while the request runs; the branches below reopen only what the
        // result allows.
        enableEmailInput.value = false
        enableUpdateButton.value = false
        enableSendEmailCodeButton.value = false
        visiblePasswordTextField.value = false
        enableCheckCodeInput.value = false
        enableCheckEmailCodeButton.value = false

        // Stops an earlier countdown first, so its onFinish cannot fire later and reopen email
        // entry during this new attempt.
        if (emailCheckCountDownTimer != null) emailCheckCountDownTimer!!.cancel()
        emailCodeRemainTime.longValue = 120000L
        viewModelScope.launch {
            progressBar.value = true

            try {
                val entity = userRepository.sendEmailCode(inputEmail.value)
                if (entity.emailYn == 1L) { //이메일이 이미 존재하는 경우
                    sendSnackBarFlow(R.string.find_password_text_send_code)

                    // Clearing the old entry also turns the check button off through
                    // changeInputEmailCode.
                    changeInputEmailCode("")
                    progressBar.value = false


                    enableEmailInput.value = false
                    enableSendEmailCodeButton.value = false
                    enableCheckCodeInput.value = true

                    // Stored for the local comparison in verifyEmailCode and updatePassword.
                    emailCode.value = entity.code


                    // A fresh timer starts the 120-second window for this code.
                    emailCheckCountDownTimer = createEmailCheckTimer()
                    emailCheckCountDownTimer?.start()
                } else {
                    sendSnackBarFlow(R.string.find_password_text_not_exist_email)
                    enableEmailInput.value = true
                    enableSendEmailCodeButton.value = true
                    progressBar.value = false
                }
            } catch (e: Exception) {
                enableEmailInput.value = true
                enableSendEmailCodeButton.value = true
                progressBar.value = false
                sendSnackBarFlow(R.string.error_check_network)

            }
        }
    }

    /**
     * 입력된 이메일 코드를 검사
     */
    fun verifyEmailCode() {
        // This is plain string equality, so case and spaces must match exactly.
        if (inputEmailCode.value == emailCode.value) {
            sendSnackBarFlow(R.string.find_password_text_check_code_complete)

            // The timer is cancelled and dropped so its onFinish cannot close the fields later,
            // and the display returns to the full 120000.
            if (emailCheckCountDownTimer != null) emailCheckCountDownTimer!!.cancel()
            emailCheckCountDownTimer = null
            emailCodeRemainTime.longValue = 120000L

            enableCheckCodeInput.value = false
            enableCheckEmailCodeButton.value = false
            visiblePasswordTextField.value = true

        } else {
            sendSnackBarFlow(R.string.find_password_text_check_code_failed)
            visiblePasswordTextField.value = false
        }
    }

    /**
     * 새로운 비밀번호로 변경
     */
    fun updatePassword() {
        // Re-checks the rules before calling the server: the send button is off, the code still
        // matches, the password fits the pattern and both entries agree. If any check fails,
        // nothing happens and no message is shown.
        if (enableSendEmailCodeButton.value == false
            && inputEmailCode.value == emailCode.value
            && Pattern.matches(passwordPattern, inputPassword.value)
            && inputPassword.value == inputPasswordConfirm.value
        ) {
            // Raised before launch so the indicator shows at once.
            progressBar.value = true
            viewModelScope.launch {
                try {
                    val result = userRepository.updatePassword(inputEmail.value, inputPassword.value)
                    // A false result leaves completeUpdate unset and shows a failure message
                    // instead.
                    if (result) {
                        progressBar.value = false
                        completeUpdate.value = true
                    } else {
                        progressBar.value = false
                        sendSnackBarFlow(R.string.find_password_text_toast_failed)
                    }

                } catch (e: Exception) {
                    progressBar.value = false
                    sendSnackBarFlow(R.string.error_check_network)
                }
            }
        }
    }

    /**
     * 입력된 이메일 주소를 변경
     */
    fun changeInputEmail(email: String) {
        inputEmail.value = email
        // On every change, the send button follows Android's email-address pattern.
        enableSendEmailCodeButton.value = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Sets the send button directly, without the email format check.
     */
    fun changeEmailCodeButton(state: Boolean) {
        enableSendEmailCodeButton.value = state
    }


    /**
     * 입력된 이메일 코드를 변경
     */
    fun changeInputEmailCode(code: String) {
        inputEmailCode.value = code
        // An empty code keeps the check button off.
        enableCheckEmailCodeButton.value = inputEmailCode.value.isNotEmpty()
    }


    /**
     * 입력된 비밀번호를 변경
     */
    fun changeInputPassword(password: String) {
        inputPassword.value = password
        checkEnableUpdateButton()
    }


    /**
     * 입력된 두번째 비밀번호를 변경
     */
    fun changeInputPasswordConfirm(passwordConfirm: String) {
        inputPasswordConfirm.value = passwordConfirm
        checkEnableUpdateButton()
    }

    /**
     * 비밀번호 형식, 일치 여부와 이메일 입력 여부에 따라 변경 버튼 활성화를 갱신
     */
    fun checkEnableUpdateButton() {
        // Example: "Abcdef1!" with the same confirmation and a non-empty email turns the button
        // on. "abcdefgh" fails because it has no digit and no special character, and the length
        // must be 8 to 15. Code verification is not checked here, only in updatePassword.
        enableUpdateButton.value =
            (Pattern.matches(passwordPattern, inputPassword.value)
                    && inputPassword.value == inputPasswordConfirm.value && inputEmail.value.isNotEmpty()
                    )
    }


    /**
     * 스낵바에 보여질 문구를 전달한다
     */
    fun sendSnackBarFlow(msg: Int) {
        // emit is a suspending call, so it is launched in a coroutine; callers do not need to
        // suspend.
        viewModelScope.launch {
            _snackBarFlow.emit(msg)
        }
    }

    /**
     * Cancels the timer so it stops ticking and writing state once the ViewModel is cleared.
     */
    override fun onCleared() {
        emailCheckCountDownTimer?.cancel()
        emailCheckCountDownTimer = null
        super.onCleared()
    }

}
