/*
 * Holds one reusable composable lambda that draws the chat tutorial icon as a 24dp bitmap, with a
 * localized content description from the design system resources.
 */
package com.milenex.chatlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.milenex.designsystem.R

/**
 * Because this is an object, the lambda is created once and callers receive the same instance.
 */
internal object ComposableSingletonsChatListScreen {

    // Tutorial icon shown in the chat list
    val tutorialIcon: @Composable () -> Unit = {
        Image(
            bitmap = ImageBitmap.imageResource(R.drawable.chat_tuto_icon),
            contentDescription = stringResource(R.string.chat_list_desc_tutorial_icon),
            modifier = Modifier.size(24.dp)
        )
    }
}
