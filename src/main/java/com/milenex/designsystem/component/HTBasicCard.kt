/*
 * Draws a white card with 8dp rounded corners that wraps caller-supplied content and runs a
 * callback when tapped. The caller's modifier comes first and the shadow and click handler are
 * appended after it, so any size or padding the caller sets applies before them. The card also
 * sets its own 4dp elevation, which adds to the shadow.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HTBasicCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    val cardShape = RoundedCornerShape(8.dp)
    // Remembered so the same interaction source survives recomposition, and because indication is
    // null, taps show no ripple.
    val interaction = remember { MutableInteractionSource() }

    ElevatedCard(
        modifier = modifier
            .shadow(elevation = 12.dp, shape = cardShape)
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick
            ),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
    ) {
        content()
    }
}
