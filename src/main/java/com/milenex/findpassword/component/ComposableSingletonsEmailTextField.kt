/*
 * Supplies a white send-email label for a button's row content, callable only inside a RowScope
 * lambda.
 */
package com.milenex.findpassword.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.milenex.designsystem.R

/**
 * Button content inside EmailTextField: the send-email label in white.
 */
@Composable
fun RowScope.emailTextButtonText() {
    // The label text is looked up from the design system's string resources, so it follows the
    // current locale.
    Text(
        text = stringResource(R.string.find_password_text_email_btn),
        color = Color.White
    )
}
