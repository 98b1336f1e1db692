package com.milenex.whole.customerCenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milenex.designsystem.R

/**
 * Typed as RowScope content so it can fill Row-scoped slots, such as a Material Button's.
 */
val customerCenterReportButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.whole_title_customer_center_report))
}
