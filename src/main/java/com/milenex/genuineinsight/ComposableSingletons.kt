/*
 * Holds two prebuilt composable lambdas as fields of one object, so each lambda is created once
 * and can be passed wherever a content slot is expected. One shows a full-width, centered message
 * built from a plural resource. The other fills a RowScope slot with a 24dp icon tinted white.
 */
package com.milenex.genuineinsight

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

internal object ComposableSingletons {
    internal val lambda978817329: @Composable () -> Unit = @Composable {
        // Quantity 1 selects the singular plural form. The report-fake label is resolved first and
        // substituted into that form as its format argument.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = pluralStringResource(
                R.plurals.dialog_text_has_login_state_item,
                1,
                stringResource(R.string.whole_text_menu_report_fake)
            ),
            textAlign = TextAlign.Center
        )
    }
    internal val lambda1051782429: @Composable RowScope.() -> Unit = @Composable {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_post),
            contentDescription = stringResource(R.string.community_write_desc_dialog_icon),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color = Color.White)
        )
    }
}
