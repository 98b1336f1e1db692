/*
 * Holds one reusable composable lambda, run inside a RowScope, that draws the error-report label
 * as bold, white 16sp text from a design-system string.
 */
package com.milenex.historydetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R

object ComposableSingletonsHistoryDetailScreen {
    /**
     * JvmField exposes the lambda as a plain static field, so Java callers read it without a
     * getter.
     */
    @JvmField
    internal val errorReportText: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.webview_text_bottom_error_report), color = Color.White,
             fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
