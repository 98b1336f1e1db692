package com.milenex.whole.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R

// Centered dialog text saying that chat requires being logged in.
internal val chatLoginRequiredText: @Composable () -> Unit = {
    Text(
        text = pluralStringResource(
            R.plurals.dialog_text_has_login_state_item,
            1,
            stringResource(R.string.dialog_text_chat)
        ),
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth()
    )
}

// Centered body text of the review dialog.
internal val reviewDialogText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.whole_text_review_dialog),
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
        fontSize = 14.sp
    )
}
