/*
 * Builds a modal dialog card with caller content above a button row. The cancelable flag drives
 * both the dialog properties and the dismiss-request lambda, so a dialog that is not cancelable
 * can be left only through its buttons. Neither button hides the dialog; the caller must remove it
 * from composition in onConfirm or onDismiss.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.milenex.designsystem.R
import com.milenex.designsystem.theme.hiddenTagMainBlue

/**
 * Basic dialog: the content above an OK button, with a Cancel button beside it when
 * [showCancelButton]. When [cancelable], back press and outside taps call [onDismiss].
 */
@Composable
fun HTBasicDialog(
    showCancelButton: Boolean = false,
    cancelable: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The check inside the lambda repeats the properties' rule, so onDismiss never fires from a
    // back press or outside tap when cancelable is false.
    Dialog(
        onDismissRequest = { if (cancelable) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
    ) {
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Content is centred inside 20 dp side and 24 dp top and bottom padding, across
                // the card's full width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
                HorizontalDivider(color = Color.LightGray)
                // Both buttons get weight 1, so with Cancel shown they split the row in half;
                // without it OK takes the whole width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    if (showCancelButton) {
                        // Cancel calls the same onDismiss as a back press, so callers cannot tell
                        // the two apart.
                        TextButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                            Text(text = stringResource(R.string.common_text_cancel), color = Color.Gray)
                        }
                    }
                    TextButton(onClick = onConfirm, modifier = Modifier.weight(1f)) {
                        Text(text = stringResource(R.string.common_text_okay), color = hiddenTagMainBlue)
                    }
                }
            }
        }
    }
}
