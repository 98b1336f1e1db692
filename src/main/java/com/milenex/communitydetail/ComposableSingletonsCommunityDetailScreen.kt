/*
 * Holds one reusable composable lambda that draws the post icon at 24dp, tinted white. Its
 * RowScope receiver lets it be passed as a row-style content slot, such as a button's content.
 */
package com.milenex.communitydetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.milenex.designsystem.R

/**
 * The object creates the lambda once, so each caller gets the same instance rather than a new
 * lambda on every composition.
 */
internal object ComposableSingletonsCommunityDetailScreen {

    // White post icon used as button content
    val postButtonIcon: @Composable RowScope.() -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_post),
            contentDescription = stringResource(R.string.community_write_desc_dialog_icon),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
