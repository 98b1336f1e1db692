/*
 * Frames a menu as a white rounded card in a dialog, with a title from a string resource in the
 * brand color above caller-supplied rows. The dialog stays on screen while the caller keeps it in
 * composition; a back press or outside tap only calls onDismiss.
 */
package com.milenex.designsystem.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.milenex.designsystem.theme.hiddenTagMainBlue

/**
 * Dialog with a title above the caller's menu content; back press and outside taps call [onDismiss].
 */
@Composable
fun HTMenuDialog(
    @StringRes title: Int,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // Default dialog properties apply, so both back press and outside tap reach onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // The 20 dp padding surrounds both the title and the content, so rows sit inset from
            // the card edge.
            Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                Text(
                    text = stringResource(title),
                    color = hiddenTagMainBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = 12.dp)
                )
                // Content is placed inside the Column, so several items stack vertically below the
                // title.
                content()
            }
        }
    }
}
