package com.milenex.whole.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Non-clickable feature row; only the title is drawn, the icon ids are not used.
@Composable
fun FeatureRowItemNonClick(
    modifier: Modifier = Modifier,
    startIcon: Int,
    endIcon: Int,
    title: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is inset by a fixed 4dp from the row's start.
        Spacer(modifier = Modifier.width(4.dp))

        // The title must be a string resource id. It stays on one line and long text is cut with
        // an ellipsis, so the row height never grows.
        Text(
            stringResource(title),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Light gray line at the divider's default thickness, for use between feature rows.
 */
@Composable
fun FeatureRowDivider() {
    HorizontalDivider(color = Color.LightGray)
}
