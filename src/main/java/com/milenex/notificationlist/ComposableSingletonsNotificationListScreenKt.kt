/*
 * Holds two composable lambdas that each draw one design-system string resource as full-width,
 * centered 14sp text. They differ only in which string they show, so a screen can pass either one
 * as fixed text content.
 */
package com.milenex.notificationlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R

internal object ComposableSingletonsNotificationListScreenKt {
    val lambda30606901: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.notification_text_delete_context),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Shows the all-delete string with the same layout as the lambda above.
     */
    val lambda2068100031: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.notification_text_all_delete_content),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
