/*
 * Holds fixed composable content that renders localized text from design-system string resources.
 * Each value is a lambda stored once on the object, so every caller that uses one gets the same
 * instance rather than a new lambda on each recomposition. Five of the seven render gray 14sp
 * text; the other two differ in layout or color.
 */
package com.milenex.fakereport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.milenex.designsystem.R

internal object `ComposableSingletons$FakeReportFromScanScreenKt` {

    internal val `lambda$621766095`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.fake_report_text_purchase_date_hint),
            color = Color.Gray,
            fontSize = 14.sp
        )
    }

    /**
     * maxLines = 1 keeps the email text on a single line, so a long translation is cut off instead
     * of wrapping.
     */
    internal val `lambda$1028793582`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.fake_report_text_email_hint),
            color = Color.Gray,
            fontSize = 14.sp,
            maxLines = 1,
        )
    }

    /**
     * Filling the available width lets TextAlign.Center center the text across the whole parent
     * rather than within the text's own measured bounds.
     */
    internal val `lambda$1771174446`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.community_write_complete),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The RowScope receiver means this can only be invoked where a RowScope is in scope; it draws
     * white text at the default size.
     */
    internal val `lambda$-483811667`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.device_tag_detail_text_report_fake), color = Color.White)
    }

    internal val `lambda$-226788120`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.fake_report_text_iqr_hint),
            color = Color.Gray,
            fontSize = 14.sp
        )
    }

    internal val `lambda$-192288879`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.fake_report_text_store_hint),
            color = Color.Gray,
            fontSize = 14.sp
        )
    }

    internal val `lambda$214738608`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.fake_report_text_product_number),
            color = Color.Gray,
            fontSize = 14.sp
        )
    }
}
