/*
 * Renders an e-mail input row with a trailing button that requests a verification code, and checks
 * each edit as it is typed. The caller owns the text and the button's enabled flag. Each edit goes
 * back through onChangeInputEmail, and onChangeEmailCodeBtn reports whether the text is a
 * well-formed address. The button only follows that check if the caller passes the flag back in as
 * isEmailCodeButtonEnabled. Only the error flag is kept here; it drives the red text colour and
 * the supporting error message.
 */
package com.milenex.findpassword.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicTextField
import com.milenex.designsystem.theme.Pretendard
import com.milenex.designsystem.theme.hiddenTagMainBlue

import java.util.regex.Pattern

@Composable
fun EmailTextField(
    modifier: Modifier = Modifier,
    email: String,
    enabled: Boolean,
    isEmailCodeButtonEnabled: Boolean,
    onChangeInputEmail: (String) -> Unit,
    onChangeEmailCodeBtn: (Boolean) -> Unit,
    onClickEmailCode: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    trailingIcon: (@Composable RowScope.(first: Dp, second: Dp, third: Dp, fourth: Dp) -> Unit)? = null
) {
    // The controller can be null, so hiding the keyboard uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // true while the entered text is not a valid e-mail address
    var isEmailError by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Done key only hides the keyboard; it does not press the code button or submit
        // anything.
        val keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        )
        // When the address is valid, errorText is null and the text colour stays black.
        val errorText = if (isEmailError) stringResource(R.string.signup_input_text_email_error) else null
        val errorColor = if (isEmailError) Color.Red else Color.Black
        val hint = stringResource(R.string.find_password_text_email_hint)
        // Keyed on the two callbacks, so the lambda is rebuilt only when the caller passes new
        // ones. Writes to isEmailError inside it go through the state delegate, which still
        // triggers recomposition.
        val onValueChange = remember(onChangeEmailCodeBtn, onChangeInputEmail) {
            { input: String ->
                when {
                    // Empty input disables the code button but leaves isEmailError as it was.
                    input.isEmpty() -> {
                        onChangeEmailCodeBtn(false)
                    }

                    input.isNotEmpty() && !Pattern.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}", input) -> {
                        isEmailError = true
                        onChangeEmailCodeBtn(false)
                    }

                    else -> {
                        isEmailError = false
                        onChangeEmailCodeBtn(true)
                    }
                }

                // Every input is forwarded after the check, including empty and invalid text, so
                // the field keeps showing what was typed.
                onChangeInputEmail(input)
            }
        }
        HTBasicTextField(
            modifier = Modifier.weight(1f),
            enabled = enabled,
            value = email,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = keyboardActions,
            onValueChange = onValueChange,
            placeholder = hint,
            supportingText = errorText,
            textColor = errorColor,
            contentPadding = contentPadding,
            leadingIcon = trailingIcon,
            trailingIcon = { _: Dp, _: Dp, _: Dp, _: Dp ->
                Button(
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                    modifier = Modifier
                        .padding()
                        .height(36.dp),
                    onClick = onClickEmailCode,
                    enabled = isEmailCodeButtonEnabled,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isEmailCodeButtonEnabled) hiddenTagMainBlue else Color.LightGray,
                        contentColor = Color.White,
                        disabledContentColor = Color.White
                    )
                ) {
                    Text(
                        text = stringResource(R.string.find_password_text_get_email_code_btn),
                        modifier = Modifier,
                        fontFamily = Pretendard,
                        fontWeight = FontWeight.W700,
                        fontSize = 14.sp,
                        color = Color.White
                    )
                }
            }
        )
    }
}
