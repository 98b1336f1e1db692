/*
 * Lists gender labels as tappable rows inside the shared menu dialog and reports the tapped row's
 * position and text.
 */
package com.milenex.designsystem.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Menu dialog listing [genders]; a tap hands over the index and the label.
 */
@Composable
fun HTGenderDialog(
    @StringRes title: Int,
    genders: List<String>,
    onDismiss: () -> Unit,
    onClick: (Int, String) -> Unit
) {
    HTMenuDialog(title = title, onDismiss = onDismiss) {
        // Rows follow list order, so the index passed to onClick is the label's position in
        // genders. An empty list shows only the title, and a tap does not close the dialog.
        genders.forEachIndexed { index, gender ->
            Text(
                text = gender,
                modifier = Modifier
                    .fillMaxWidth()
                    .noInteractionClickable { onClick(index, gender) }
                    .padding(vertical = 12.dp)
            )
        }
    }
}
