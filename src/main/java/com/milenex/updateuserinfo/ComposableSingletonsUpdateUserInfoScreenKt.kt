/*
 * Holds one shared composable lambda for a row's content, drawing the edit button's label in white
 * text; @JvmField exposes it as a plain static field.
 */
package com.milenex.updateuserinfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.milenex.designsystem.R

internal object ComposableSingletonsUpdateUserInfoScreenKt {
    @JvmField
    val lambda207385422: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.my_page_edit_text_btn),
            color = Color.White,
        )
    }
}
