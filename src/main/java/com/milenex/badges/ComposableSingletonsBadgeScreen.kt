/*
 * Keeps one shared composable lambda that renders the edit button label, a design-system string
 * resource, as white text inside a button's row scope.
 */
package com.milenex.badges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.milenex.designsystem.R

/**
 * The suppression stops the class-naming check from flagging this object's name.
 */
@Suppress("ClassName")
internal object ComposableSingletonsBadgeScreen {
    // Content of the edit button: white label text
    @JvmField
    val `lambda-1759034188`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.my_page_edit_text_btn),
            color = Color.White
        )
    }
}
