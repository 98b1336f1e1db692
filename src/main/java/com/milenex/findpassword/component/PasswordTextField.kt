/*
 * Shows a password field and a confirm-password field, with the text values owned by the caller
 * and passed back through the two change callbacks. Each field's callback updates the locally
 * remembered validity and match flags before forwarding the new text. Those flags, together with
 * the current text, choose the supporting text and its colour on the next recomposition. The
 * keyboard's Next action moves focus from the first field to the second, and Done hides the
 * keyboard.
 */
package com.milenex.findpassword.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTPasswordTextField
import com.milenex.designsystem.theme.HiddenTagMainBlue
import java.util.regex.Pattern

@Composable
fun PasswordTextField(
    modifier:Modifier = Modifier,
    password:String,
    passwordConfirm:String,
    onChangePassword: (String) -> Unit,
    onChangePasswordConfirm: (String) -> Unit
) {
    // May be null, so the Done action calls hide() through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Recomputed only when the new password text is non-empty. Clearing the field keeps the old
    // value, but the empty-password branch below shows black regardless.
    var isPasswordInvalid = remember { mutableStateOf(false) }
    // Starts false and is updated from both callbacks, each comparing its new text with the other
    // field's current value. For example, typing "abc12345!" into either field after the other
    // already holds it sets this to true.
    var isPasswordMatched = remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ){
        // For example, "abc12345!" has a letter, a digit, a listed special character and 9
        // characters, so it matches and shows blue. "abcdefgh" has no digit, so it shows red.
        HTPasswordTextField(
            modifier = Modifier.padding(bottom = 8.dp),
            value = password,
            onValueChange = { text ->
                // Letter, digit and special character required, 8 to 15 characters
                if (text.isNotEmpty()) isPasswordInvalid.value = !Pattern.matches(
                    "^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#\$%^&*(),.?\":{}|<>/;\\\\\\-₩~`£¥]).{8,15}$",
                    text
                )
                isPasswordMatched.value = text == passwordConfirm
                onChangePassword(text)
            },
            placeholder = stringResource(R.string.signup_input_text_password_hint),
            supportingText = stringResource(R.string.signup_input_text_password_error),
            supportingTextColor =
            if (password.isEmpty()) {
                // An empty password gets a neutral colour instead of a pass or fail colour.
                Color.Black
            } else {
                if (isPasswordInvalid.value) {
                    Color.Red
                } else {
                    HiddenTagMainBlue
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Next) }
            )
        )
        // The label text follows the match flag even when empty, so this colour choice is what
        // hides it.
        HTPasswordTextField(
            value = passwordConfirm,
            onValueChange = { text ->
                isPasswordMatched.value = text == password
                onChangePasswordConfirm(text)
            },
            placeholder = stringResource(R.string.signup_input_text_password_check_hint),
            supportingText =
            if (isPasswordMatched.value) {
                stringResource(R.string.signup_input_text_password_check_collect)
            } else {
                stringResource(R.string.signup_input_text_password_check_error)
            },
            supportingTextColor =
            if (passwordConfirm.isEmpty()) {
                // A transparent colour hides the match message until something is typed into the
                // confirm field.
                Color.Transparent
            } else {
                if (isPasswordMatched.value) {
                    HiddenTagMainBlue
                } else {
                    Color.Red
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            )
        )
    }
}
