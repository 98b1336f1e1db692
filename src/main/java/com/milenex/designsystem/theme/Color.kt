/*
 * Defines the app's brand blues and grays as ARGB colors; each hex value begins with FF, so every
 * color is fully opaque.
 */
package com.milenex.designsystem.theme

import androidx.compose.ui.graphics.Color

val hiddenTagMainBlue = Color(0xFF003EAC)
val hiddenTagLightBlue = Color(0xFFE5ECF7)
val hiddenTagPromotionParticipateBlue = Color(0xFF1E5BD8)
val hiddenTagDarkBlue = Color(0xFF002B78)
val hiddenTagGray_6 = Color(0xFF9E9E9E)
val hiddenTagGray_7 = Color(0xFF757575)
val hiddenTagGrey900 = Color(0xFF212121)

