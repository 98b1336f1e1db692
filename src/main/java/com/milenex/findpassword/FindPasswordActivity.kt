/*
 * Runs a three-step password reset screen: the user requests an emailed code, types it back, then
 * sets a new password. The flags emailCheck, codeCheck and timer gate each button, so the steps
 * only work in order. emailSend stores the code returned by the server and starts a five-minute
 * countdown. codeCheck compares the typed code with that stored code and reveals the password
 * fields, and the register button calls passwordChange only after validatePassword has written the
 * match message. On a successful update the activity returns RESULT_OK and finishes.
 */
package com.milenex.findpassword

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.milenex.designsystem.R as DesignR
import com.milenex.repository.network.UserRepository

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Extends the Hilt-generated base, which injects userRepository during super.onCreate, so the
 * repository must not be used before that call.
 */
@AndroidEntryPoint
class FindPasswordActivity : Hilt_FindPasswordActivity() {
    // 이메일
    lateinit var emailEditText: EditText
    // 인증코드
    lateinit var codeEditText: EditText
    // 비밀번호
    lateinit var passwordEditText: EditText
    // 비밀번호 확인
    lateinit var confirmPasswordEditText: EditText
    // 비밀번호 확인 메시지
    lateinit var passwordCheckTextView: TextView
    // 타이머
    lateinit var timerTextView: TextView
    // 남은 시간 표시
    lateinit var timerTextView2: TextView
    // 이메일 인증
    lateinit var checkEmailButton: FrameLayout
    // 코드 인증
    lateinit var checkCodeButton: FrameLayout
    // 비밀번호 재설정 버튼
    lateinit var registerButton: FrameLayout

    // 버튼
    lateinit var checkEmailBt: Button
    /**
     * These inner buttons only get recolored by the text watchers, while the FrameLayout wrappers
     * above carry the click listeners.
     */
    lateinit var checkCodeBt: Button

    // 비밀번호 요구사항
    lateinit var passwordRequirements: TextView

    // 이메일로 발송된 인증코드
    var checkEmailCode = ""
    // 타이머
    var timerObj: CountDownTimer? = null
    // 이메일 재발송 제한 여부
    var timer = false
    // 이메일 인증 확인
    var emailCheck = false
    // 코드 인증 확인
    var codeCheck = false
    // Context
    lateinit var mContext : Context

    // UserRepository
    @Inject
    lateinit var userRepository: UserRepository

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password)

        // 이메일, 비밀번호, 비밀번호 확인, 인증코드 바인딩
        emailEditText = findViewById(R.id.email)
        passwordEditText = findViewById(R.id.password)
        confirmPasswordEditText = findViewById(R.id.confirm_password)
        codeEditText = findViewById(R.id.code)

        // 비밀번호 확인
        passwordCheckTextView = findViewById(R.id.password_check)

        // 타이머 바인딩
        timerTextView = findViewById(R.id.timerTextView)
        timerTextView2 = findViewById(R.id.timerTextView2)

        // 버튼 바인딩
        checkEmailButton = findViewById(R.id.check_email_button)
        checkCodeButton = findViewById(R.id.check_code_button)
        registerButton = findViewById(R.id.register_button)
        passwordRequirements = findViewById(R.id.password_requirements)
        checkEmailBt = findViewById(R.id.btn_send_email)
        checkCodeBt = findViewById(R.id.btn_send_code)

        // The password step and both timer labels start hidden until verification; registerButton
        // uses INVISIBLE, so it keeps its layout space.
        passwordEditText.visibility = View.GONE
        confirmPasswordEditText.visibility = View.GONE
        passwordRequirements.visibility = View.GONE
        timerTextView.visibility = View.GONE
        timerTextView2.visibility = View.GONE
        registerButton.visibility = View.INVISIBLE
        // Every listener below reads strings through mContext, so it must be assigned before any
        // of them can fire.
        mContext = this

        // timer stays true from a successful send until the countdown shows 03:00, which blocks a
        // resend for the first two minutes; the old countdown is cancelled first so two timers
        // never write the same label.
        checkEmailButton.setOnClickListener {
            if (!timer) {
                timerObj?.cancel()
                emailSend()
            } else {
                Toast.makeText(this, mContext.getString(DesignR.string.find_password_text_toast_email), Toast.LENGTH_LONG).show()
            }
        }

        // Expiry is read from the label text that onFinish sets to "00:00"; before any successful
        // send emailCheck is false, so a click does nothing.
        checkCodeButton.setOnClickListener {
            if (timerTextView2.text == "00:00") {
                Toast.makeText(this, mContext.getString(DesignR.string.find_password_text_toast_expire), Toast.LENGTH_LONG).show()
            } else if (emailCheck) {
                codeCheck()
            }
        }

        // Needs both verification steps and equal fields; unequal fields do nothing and show no
        // toast. It then rechecks the status text and the pattern of 8–15 characters with at least
        // one letter, one digit and one listed symbol, so "abc12345!" passes and "abcdefgh1"
        // fails.
        registerButton.setOnClickListener {
            if (emailCheck && codeCheck && passwordEditText.text.toString() == confirmPasswordEditText.text.toString()) {
                if (passwordCheckTextView.text.toString() == mContext.getString(DesignR.string.login_text_match_password) &&
                    passwordEditText.text.toString().matches(Regex("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$%^&*(),.?\":{}|<>/;\\\\\\-/₩~`|£¥]).{8,15}$"))) {
                    passwordChange()
                } else {
                    Toast.makeText(this, mContext.getString(DesignR.string.find_password_text_toast_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Empty text takes the else branch; an error appears only for nonempty text that fails the
        // platform email pattern.
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val email = s.toString()
                if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailEditText.error = mContext.getString(DesignR.string.find_password_text_email_invalid)
                } else {
                    checkEmailBt.setBackgroundColor(Color.parseColor("#FF3489FC"))
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })

        // The code button color follows only whether the field is empty, not whether the code is
        // right.
        codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    checkCodeBt.setBackgroundColor(Color.parseColor("#2196F3"))
                } else {
                    checkCodeBt.setBackgroundColor(Color.parseColor("#DCDCDC"))
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })

        // Each watcher passes the changed field first and the other field second, so the strength
        // check runs on whichever text changed, while the error is always placed on
        // passwordEditText.
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validatePassword(s.toString(), confirmPasswordEditText.text.toString())
            }
            override fun afterTextChanged(s: Editable?) { }
        })

        confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validatePassword(s.toString(), passwordEditText.text.toString())
            }
            override fun afterTextChanged(s: Editable?) { }
        })
    }

    /**
     * Sets a strength error when the first argument fails the pattern, then writes the match or
     * mismatch message. A match also shows registerButton, and a mismatch never hides it again.
     * Two empty fields count as a match.
     */
    fun validatePassword(password: String, passwordCheck: String) {
        val passwordPattern = "^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$%^&*(),.?\":{}|<>/;\\\\\\-/₩~`|£¥]).{8,15}$"
        val isPasswordValid = password.matches(Regex(passwordPattern))

        if (!isPasswordValid) {
            passwordEditText.error = mContext.getString(DesignR.string.signup_input_text_password_error)
        }

        if (password == passwordCheck) {
            passwordCheckTextView.text = mContext.getString(DesignR.string.login_text_match_password)
            passwordCheckTextView.setTextColor(resources.getColor(R.color.hiddentag_main_color))
            passwordCheckTextView.visibility = View.VISIBLE
            registerButton.visibility = View.VISIBLE
        } else {
            passwordCheckTextView.text = mContext.getString(DesignR.string.login_text_wrong_password)
            passwordCheckTextView.setTextColor(resources.getColor(R.color.RED))
            passwordCheckTextView.visibility = View.VISIBLE
        }
    }

    // 이메일 인증 메서드
    fun emailSend() {
        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it returns.
        lifecycleScope.launch {
            val findPasswordData = userRepository.sendEmailCode(emailEditText.text.toString())
            // emailYn converted to 1 means the account email was found; any other value shows the
            // not-found toast and leaves all flags unchanged.
            if (findPasswordData.emailYn.toInt() == 1) {
                Toast.makeText(this@FindPasswordActivity,mContext.getString(DesignR.string.find_password_text_send_code), Toast.LENGTH_LONG ).show()
                checkEmailCode = findPasswordData.code
                timer = true
                timerTextView2.visibility = View.VISIBLE
                timerTextView.visibility = View.VISIBLE
                // 300000 ms gives a five-minute window with a tick every 1000 ms.
                timerObj = object : CountDownTimer(300000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds split into minutes and seconds, for example 184000 ms
                        // gives 184 s, which shows as "03:04".
                        val formattedTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) / 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
                        timerTextView2.text = formattedTime
                        // Reaching "03:00" means two minutes have passed, so a resend is allowed
                        // during the last three minutes.
                        if (timerTextView2.text == "03:00") {
                            timer = false
                        }
                    }
                    override fun onFinish() {
                        timerTextView2.text = "00:00"
                    }
                }.start()
                // Set only after a successful send; it is what enables the code check.
                emailCheck = true
            } else {
                Toast.makeText(this@FindPasswordActivity,mContext.getString(DesignR.string.find_password_text_not_exist_email), Toast.LENGTH_LONG ).show()
            }
        }
    }

    // 코드 인증 메서드
    fun codeCheck() {
        if (emailCheck) {
            // An exact string match against the code stored by emailSend, with no trimming of the
            // typed text.
            if (checkEmailCode == codeEditText.text.toString()) {
                Toast.makeText(this, mContext.getString(DesignR.string.find_password_text_check_code_complete), Toast.LENGTH_LONG).show()
                timerObj?.cancel()
                // Calling onFinish directly sets the label to "00:00", so later code-check clicks
                // show the expiry toast instead of checking again.
                timerObj?.onFinish()
                timerTextView2.visibility = View.INVISIBLE
                passwordEditText.visibility = View.VISIBLE
                registerButton.visibility = View.VISIBLE
                passwordRequirements.visibility = View.VISIBLE
                confirmPasswordEditText.visibility = View.VISIBLE
                codeCheck = true
            } else {
                Toast.makeText(this, mContext.getString(DesignR.string.find_password_text_check_code_failed), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, mContext.getString(DesignR.string.find_password_text_check_email), Toast.LENGTH_LONG).show()
        }
    }

    // 비밀번호 변경 메서드
    fun passwordChange() {
        val replyIntent = Intent()
        lifecycleScope.launch {
            // Sends the confirm field's text, which the register listener has already required to
            // equal the password field.
            val isUpdate = userRepository.updatePassword(emailEditText.text.toString(), confirmPasswordEditText.text.toString())
            // A false result leaves the screen open with no message.
            if (isUpdate) {
                setResult(Activity.RESULT_OK, replyIntent)
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back navigation reports RESULT_OK as well, the same result code as a successful password
        // change.
        val replyIntent = Intent()
        setResult(Activity.RESULT_OK, replyIntent)
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks no longer write to views after the activity is
        // destroyed.
        timerObj?.cancel()
        super.onDestroy()
    }
}
