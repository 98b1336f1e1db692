/*
 * Shows a loading spinner inside a raised white circle, with the caller's modifier applied to the
 * card only.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.theme.hiddenTagMainBlue

/**
 * A white card holding a padded circular progress spinner in the brand color.
 */
@Composable
fun HTBasicCircleIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier sizes and places the card, not the spinner.
    Card(
        modifier = modifier,
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The 16 dp padding sets the gap between the spinner and the card's circular edge.
        CircularProgressIndicator(
            modifier = Modifier.padding(16.dp),
            color = hiddenTagMainBlue,
            strokeWidth = 6.dp,
        )
    }
}
