/*
 * Shows a titled menu dialog with three image-source choices: camera, gallery and the default
 * image. Each choice is a full-width, centred text row that forwards its tap straight to the
 * matching caller callback, and dismissing the dialog goes to onDismiss. None of the choice taps
 * calls onDismiss here, so what happens to the dialog after a choice is up to the callers.
 */
package com.milenex.updateuserinfo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTMenuDialog
import com.milenex.designsystem.component.noInteractionClickable

/**
 * Keeps no remembered state; every action is a callback the caller supplies.
 */
@Composable
fun UpdateImageSelector(
    onDismiss: () -> Unit,
    onClickCamera: () -> Unit,
    onClickGallery: () -> Unit,
    onClickDefault: () -> Unit,
) {
    // The title is passed as a resource id rather than a resolved string.
    HTMenuDialog(
        title = R.string.my_page_edit_text_image_selector,
        onDismiss = onDismiss,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding comes before noInteractionClickable, so the tap area spans the full width
            // but leaves out the 8 dp above and below the text.
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_camera),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable(
                        onClick = onClickCamera,
                    ),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            // Light grey dividers go only between options, so the last one has none after it.
            HorizontalDivider(color = Color.LightGray)
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_gallery),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable(
                        onClick = onClickGallery,
                    ),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            HorizontalDivider(color = Color.LightGray)
            // Same layout as the two rows above; the tap goes to onClickDefault.
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_default),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable(
                        onClick = onClickDefault,
                    ),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
