/*
 * Applies the brand colors and Pretendard typography to Material 3 content.
 */
package com.milenex.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only four roles are set; the rest keep the light scheme's defaults.
 */
private val hiddenTagColorScheme = lightColorScheme(
    primary = hiddenTagMainBlue,
    secondary = hiddenTagLightBlue,
    background = Color.White,
    surface = Color.White
)

@Composable
fun HiddenTagXTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = hiddenTagColorScheme,
        typography = hiddenTagTypography,
        content = content
    )
}
