/*
 * Holds composable UI pieces for the signup screen as lambda values on a single object: the signup
 * button's white label, a password and confirm-password pair with live validation, a sample
 * rendering of SignupInputScreen, and centered success text for a dialog. Each private lambda is
 * exposed through an internal property that refers to the same instance, so every use shares one
 * lambda object instead of building a new one. The password pair keeps all its state in remember
 * calls inside the lambda, so that state survives recomposition only at the place where the lambda
 * is invoked.
 */
package com.milenex.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.data.Country
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTPasswordTextField
import com.milenex.designsystem.theme.HiddenTagMainBlue
import java.util.regex.Pattern

object ComposableSingletonsSignupInputScreenKt {
    private val signupButtonTextLambda:
        @Composable
        RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.signup_input_text_signup_btn), color = Color.White)
        }

    /**
     * Refers to signupButtonTextLambda itself, so reading it always gives the same object.
     */
    internal val `lambda$-1887040564`:
        @Composable
        RowScope.() -> Unit =
        signupButtonTextLambda

    /**
     * The two fields share password and confirmPassword state, and each field's onValueChange
     * recomputes isPasswordMatch, so typing in either field updates the confirm field's message.
     */
    private val passwordFieldsLambda:
        @Composable
        () -> Unit =
        {
            var password by remember { mutableStateOf("") }
            var confirmPassword by remember { mutableStateOf("") }
            var isPasswordError by remember { mutableStateOf(false) }
            var isConfirmPasswordError by remember { mutableStateOf(false) }
            var isPasswordMatch by remember { mutableStateOf(false) }
            var isConfirmError by remember { mutableStateOf(false) }

            val passwordPattern =
                "^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\",.<>?/₩~`|£¥]).{8,15}$"
            HTPasswordTextField(
                value = password,
                onValueChange = { newValue ->
                    if (newValue.isNotEmpty()) {
                        // The password must contain at least one letter, one digit and one listed
                        // symbol, and be 8 to 15 characters long. For example, "abc12345" has no
                        // symbol and sets the error, while "P@ssw0rd!" passes. Empty input is not
                        // re-checked, so the previous flag remains.
                        isPasswordError = !Pattern.matches(passwordPattern, newValue)
                    }
                    password = newValue
                    isPasswordMatch = password == confirmPassword
                },
                placeholder = stringResource(R.string.signup_input_text_password_hint),
                supportingText = stringResource(R.string.signup_input_text_password_error),
                supportingTextColor = when {
                    // This case is checked first, so a cleared field shows neutral black even if
                    // isPasswordError is still true from earlier input.
                    password.isEmpty() -> Color.Black
                    isPasswordError -> Color.Red
                    else -> HiddenTagMainBlue
                },
            )

            Spacer(modifier = Modifier.height(4.dp))
            /** 비밀번호 체크 */
            HTPasswordTextField(
                value = confirmPassword,
                onValueChange = { newValue ->
                    confirmPassword = newValue
                    isPasswordMatch = password == confirmPassword
                },
                placeholder = stringResource(R.string.login_text_check_password),
                supportingText = if (isPasswordMatch) {
                    // Chooses between the match and mismatch texts using the flag that both
                    // onValueChange handlers keep updated.
                    stringResource(R.string.login_text_match_password)
                } else {
                    stringResource(R.string.login_text_wrong_password)
                },
                supportingTextColor = when {
                    // A match wins over an error, so the blue color shows whenever the two values
                    // are equal.
                    isPasswordMatch -> HiddenTagMainBlue
                    isConfirmError -> Color.Red
                    else -> Color.Transparent
                },
            )
        }

    internal val `lambda$1851154168`:
        @Composable
        () -> Unit =
        passwordFieldsLambda

    /**
     * Renders SignupInputScreen with fixed sample values and no-op callbacks, passed by position,
     * so the order must follow that function's parameter list.
     */
    private val snackbarPreviewLambda:
        @Composable
        () -> Unit =
        {
            val dummyCountries =
                listOf(
                    Country(code = "KR", name = "대한민국", image = "/images/kr.png"),
                    Country(code = "US", name = "미국", image = "/images/us.png"),
                )
            val snackbarHostPreviewState = remember { SnackbarHostState() }
            SignupInputScreen(
                Modifier,
                snackbarHostPreviewState,
                "test@example.com",
                true,
                "P@ssw0rd!",
                "P@ssw0rd!",
                "닉네임",
                false,
                "1990-01-01",
                "남성",
                "대한민국",
                dummyCountries,
                "",
                true,
                {},
                {},
                {},
                {},
                {},
                { _, _ -> },
                { _, _ -> },
                {},
                {},
                {},
                {},
                {},
            )
        }

    internal val `lambda$-914035055`:
        @Composable
        () -> Unit =
        snackbarPreviewLambda

    /**
     * Fills the available width so that TextAlign.Center centers the message within its container.
     */
    private val dialogSuccessTextLambda:
        @Composable
        () -> Unit =
        {
            Text(
                text = stringResource(R.string.signup_input_text_dialog_success),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }

    internal val `lambda$-2063069909`:
        @Composable
        () -> Unit =
        dialogSuccessTextLambda
}
