/*
 * Holds one shared composable lambda that draws SettingContent with a back handler that does
 * nothing and zero padding.
 */
package com.milenex.whole.setting

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /** lambda-1 */
    internal var lambda1: @Composable () -> Unit = {
        SettingContent(
            onBackPressed = {},
            padding = PaddingValues(0.dp)
        )
    }
}
