/*
 * Keeps one composable lambda, run inside a RowScope, that draws the write icon: a 24dp vector
 * drawable tinted white, with a localized content description for screen readers.
 */
package com.milenex.home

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

object ComposableSingletonsCommunityListScreen {
    /**
     * With RowScope as its receiver, this lambda can only be passed where RowScope content is
     * expected; the object keeps a single instance that every caller shares.
     */
    @JvmField
    internal val writeIcon: @Composable (RowScope.() -> Unit) = {
        Image(modifier = Modifier.size(24.dp), imageVector =
        ImageVector.vectorResource(id = R.drawable.ic_post),
              contentDescription = stringResource(R.string.community_write_desc_dialog_icon),
              colorFilter = ColorFilter.tint(color = Color.White))
    }
}
