/*
 * Builds a menu dialog for choosing what kind of post to write, with one row for fake cases.
 * Tapping that row calls onClick with the integer value of CommunityType.FAKE_CASES, not the enum
 * itself. Dismissal is handed straight to HTMenuDialog. Each row is drawn by
 * GenuineInsightWriteRowItem from resource ids and an action, so further entries would be added to
 * the column the same way.
 */
package com.milenex.genuineinsight.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milenex.data.CommunityType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTMenuDialog
import com.milenex.designsystem.component.noInteractionClickable

/**
 * Both callbacks default to no-ops, so a caller that omits them gets a dialog whose row tap and
 * dismissal do nothing here.
 */
@Composable
fun GenuineInsightWriteDialog(
    onDismiss: () -> Unit = {},
    onClick: (Int) -> Unit = {}
) {
    HTMenuDialog(
        title = R.string.community_write_title_dialog,
        onDismiss = onDismiss
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GenuineInsightWriteRowItem(
                textRes = R.string.whole_text_bottom_menu_insight_fake,
                iconRes = R.drawable.community_fake_report,
                descriptionRes = R.string.whole_desc_bottom_menu_insight_fake
            ) {
                // Only the enum's integer value crosses this callback, so the receiver has to map
                // it back to a CommunityType itself.
                onClick(CommunityType.FAKE_CASES.value)
            }
        }
    }
}

/**
 * Renders one row as a 24dp icon, an 8dp gap, then the label. The full-width, vertically padded
 * row is the element given to noInteractionClickable, so the tap target is the whole row and not
 * just the text.
 */
@Composable
fun GenuineInsightWriteRowItem(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes descriptionRes: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 0.dp)
            .noInteractionClickable(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            bitmap = ImageBitmap.imageResource(iconRes),
            contentDescription = stringResource(descriptionRes),
            modifier = Modifier
                .size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(textRes),
            textAlign = TextAlign.Center
        )
    }
}
