/*
 * Adds keyboard padding without counting twice the space that already lies below an element, and
 * makes taps skip the ripple. The padding modifier measures how far the element's bottom sits
 * above the root's bottom. It consumes that much bottom inset, so imePadding adds only the rest of
 * the keyboard height.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity

fun Modifier.advancedImePadding() = composed {
    // Held in state so that each new measurement recomposes with a new inset amount; it is 0 until
    // the first layout.
    var consumePaddingValues by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    onGloballyPositioned { coordinates ->
        val screenHeight = coordinates.findRootCoordinates().size.height
        val bottom =
            (coordinates.positionInWindow().y + coordinates.size.height).toInt().coerceAtLeast(0)
        // Example: with a 2000 px root and the element's bottom at 1700, 300 px is consumed, so an
        // 800 px keyboard adds 500 px.
        consumePaddingValues = (screenHeight - bottom).coerceAtLeast(0)
    }
        .consumeWindowInsets(PaddingValues(bottom = with(density) { consumePaddingValues.toDp() }))
        .imePadding()
}

/**
 * Clickable without ripple or press indication.
 */
fun Modifier.noInteractionClickable(onClick: () -> Unit) = composed {
    // The remembered interaction source stays the same across recompositions.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
