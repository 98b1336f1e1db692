/*
 * Shows a titled menu dialog that offers two image sources, camera and gallery, as full-width
 * centred text rows separated by a light gray divider. Each tap goes straight to the matching
 * caller callback. Dismissal is handed to HTMenuDialog through onDismiss, and tapping a row never
 * calls onDismiss itself, so the caller decides whether the dialog closes after a choice.
 */
package com.milenex.communitywrite.component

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
 * The dialog keeps no state of its own, so everything that happens after a tap, including hiding
 * the dialog, depends on the three callbacks the caller passes.
 */
@Composable
fun ImageSelectorDialog(
    onDismiss: () -> Unit,
    onClickCamera: () -> Unit,
    onClickGallery: () -> Unit,
) {
    HTMenuDialog(
        title = R.string.my_page_edit_text_image_selector,
        onDismiss = onDismiss,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // fillMaxWidth together with the 8 dp vertical padding makes the whole padded row
                // the tap target, not just the label text.
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp)
                            .noInteractionClickable {
                                onClickCamera()
                            },
                    text = stringResource(R.string.my_page_edit_text_image_selector_camera),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                // The divider is only a visual separator between the two options and takes no
                // input.
                HorizontalDivider(color = Color.LightGray)
                // This row mirrors the camera row, so a change to size, padding or click handling
                // should be made in both.
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp)
                            .noInteractionClickable {
                                onClickGallery()
                            },
                    text = stringResource(R.string.my_page_edit_text_image_selector_gallery),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}
