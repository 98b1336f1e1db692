/*
 * Holds one shared composable lambda that draws a padded circular progress spinner in the brand
 * color inside a column-scoped container.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.theme.hiddenTagMainBlue

/**
 * As an object, the lambda is created once and shared by every use.
 */
internal object `ComposableSingletons$HTBasicCircleIndicatorKt` {
    // Card content: a padded circular progress spinner in the brand color.
    internal val `lambda$-1986613024`: @Composable (ColumnScope.() -> Unit) = {
        CircularProgressIndicator(
            modifier = Modifier.padding(16.dp),
            color = hiddenTagMainBlue,
            strokeWidth = 6.dp,
        )
    }
}
