package com.milenex.findpassword.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.milenex.designsystem.R

/**
 * Button content inside EmailCodeTextField: the "okay" label in white.
 */
@Composable
fun RowScope.emailCodeOkayText() {
    // The RowScope receiver limits calls to Row content lambdas.
    Text(
        text = stringResource(id = R.string.common_text_okay),
        color = Color.White
    )
}

/**
 * Sample EmailCodeTextField with an empty value and a two-minute timer.
 */
@Composable
fun emailCodeTextFieldSample() {
    // initValue is in milliseconds: 2 * 60 * 1000L = 120000, two minutes; the L suffix keeps the
    // product a Long.
    EmailCodeTextField(
        code = "",
        remainTime = 2 * 60 * 1000L,
        enableCheckCodeInput = true,
        isCodeValid = true,
        onChangeEmailCode = {},
        onClickCheckCode = {}
    )
}
