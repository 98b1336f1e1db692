/*
 * Holds two composable lambdas as top-level values: a centered dialog message about the community
 * and a white post icon meant to sit inside a row.
 */
package com.milenex.genuinecommunity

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

/**
 * The quantity is fixed at 1, so the singular plural form is always chosen, and the community
 * string is passed in as its format argument.
 */
val communityDialogText: @Composable () -> Unit = {
    Text(
        text = pluralStringResource(R.plurals.dialog_text_has_login_state_item, 1, stringResource(R.string.dialog_text_community)),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

/**
 * The RowScope receiver means this can only be invoked where a row scope is available; the vector
 * is drawn at 24dp and tinted white.
 */
val communityWriteIcon: @Composable RowScope.() -> Unit = {
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_post),
        contentDescription = stringResource(id = R.string.community_write_desc_dialog_icon),
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(Color.White)
    )
}
