package com.milenex.designsystem.theme

import androidx.compose.ui.graphics.Color

// The capitalised names some screens import (a file of their own: the JVM getters of
// hiddenTagMainBlue and HiddenTagMainBlue have the same name).
val HiddenTagMainBlue = hiddenTagMainBlue
val HiddenTagLightBlue = hiddenTagLightBlue
val HiddenTagPromotionParticipateBlue = hiddenTagPromotionParticipateBlue
val HiddenTagGray_2 = Color(0xFFEEEEEE)
val HiddenTagGray_3 = Color(0xFFE0E0E0)
val HiddenTagBackground = Color(0xFFF5F6F8)
val HTGreen = Color(0xFF4CAF50)
