/*
 * Formats a millisecond countdown as a clock string and shows it beneath an email verification
 * code field that has a check button attached. The field keeps no copy of the code. The caller
 * passes in the code text, the remaining time and the enable flags, and gets edits and button
 * clicks back through callbacks. Two remembered states follow those inputs: the formatted time
 * text and whether that text is visible. Each is refreshed by a LaunchedEffect keyed on the inputs
 * it depends on.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicTextField
import com.milenex.designsystem.theme.HiddenTagMainBlue

import java.util.Locale
import java.util.concurrent.TimeUnit

/** Formats milliseconds as "[h:]mm:ss"; negative values give "00:00". */
fun makeDurationString(duration: Long): String {
    // A negative duration, such as an expired deadline, is shown as zero rather than as a negative
    // clock.
    if (duration < 0) {
        return "00:00"
    }
    // Each conversion gives the whole duration in that unit, not a remainder. For 3,725,000 ms
    // this yields 1 hour, 62 minutes and 3725 seconds.
    val hours: Long = TimeUnit.MILLISECONDS.toHours(duration)
    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(duration)
    val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(duration)

    return StringBuilder().apply {
        if (hours > 0) {
            append(String.format(Locale.getDefault(), "%d:", hours))
        }
        // The subtractions turn the totals into remainders: 62 − 60 = 2 minutes and 3725 − 3720 =
        // 5 seconds, giving "1:02:05". With zero hours the hour part is left out, so 65,000 ms
        // gives "01:05".
        append(String.format(Locale.getDefault(), "%02d:", minutes - TimeUnit.HOURS.toMinutes(hours)))
        append(String.format(Locale.getDefault(), "%02d", seconds - TimeUnit.MINUTES.toSeconds(minutes)))
    }.toString()
}

/**
 * Renders the code field with a countdown beneath it and an attached check button. Enabling the
 * input and enabling the button are controlled separately by `enableCheckCodeInput` and
 * `isCodeValid`.
 */
@Composable
fun EmailCodeTextField(
    modifier: Modifier = Modifier,
    code: String,
    remainTime: Long,
    enableCheckCodeInput: Boolean,
    isCodeValid: Boolean,
    onChangeEmailCode: (String) -> Unit,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    leadingIcon: (@Composable RowScope.(
        indicatorWidth: Dp,
        indicatorHeight: Dp,
        indicatorPadding: Dp,
        indicatorThickness: Dp,
    ) -> Unit)? = null,
    onClickCheckCode: () -> Unit,
) {
    val localFocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The initial value is computed only on first composition. Later changes to `remainTime` reach
    // this state through the effect keyed on `remainTime`, so the text updates after that effect
    // runs.
    val remainTimeString = remember { mutableStateOf(makeDurationString(remainTime)) }
    val isTimerTextShow = remember { mutableStateOf(false) }

    LaunchedEffect(remainTime, enableCheckCodeInput) {
        // The timer is visible only when time remains and input is enabled. For example,
        // `remainTime` 0 or a disabled field hides it. The inequality check skips writing an
        // unchanged value.
        val valid = remainTime > 0L && enableCheckCodeInput == true
        if (isTimerTextShow.value != valid) {
            isTimerTextShow.value = valid
        }
    }

    LaunchedEffect(remainTime) {
        remainTimeString.value = makeDurationString(remainTime)
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        HTBasicTextField(
            modifier = Modifier.weight(1f),
            value = code,
            onValueChange = onChangeEmailCode,
            enabled = enableCheckCodeInput,
            placeholder = stringResource(id = R.string.find_password_text_code_hint),
            supportingText = if (isTimerTextShow.value) remainTimeString.value else "",
            supportingTextColor = if (remainTime > 0) Color.Red else Color.Black,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }),
            contentPadding = contentPadding,
            leadingIcon = leadingIcon,
            trailingIcon = { _, _, _, _ ->
                Button(
                    modifier = Modifier
                        .padding()
                        .height(36.dp),
                    enabled = isCodeValid,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isCodeValid) HiddenTagMainBlue else Color.LightGray,
                        contentColor = Color.White,
                        disabledContentColor = Color.White,
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    onClick = {
                        onClickCheckCode()
                        localFocusManager.clearFocus()
                    }
                ) {
                    emailCodeOkayText()
                }
            }
        )
    }
}
