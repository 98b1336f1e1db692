/*
 * Shows a titled menu dialog with three stacked, centered text rows for picking an image source:
 * camera, gallery or the default image. Each row passes its tap to the matching callback, and
 * closing the dialog is reported through onDismiss.
 */
package com.milenex.mypage.component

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
 * The row handlers only call their own callback and never call onDismiss, so the caller must close
 * the dialog after a choice if that is wanted.
 */
@Composable
internal fun UpdateImageSelector(
    onDismiss: () -> Unit,
    onClickCamera: () -> Unit,
    onClickGallery: () -> Unit,
    onClickDefault: () -> Unit,
) {
    HTMenuDialog(
        title = R.string.my_page_edit_text_image_selector,
        onDismiss = onDismiss
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth sits before the click modifier, so a tap anywhere across the row's
            // width counts, not only on the text itself.
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_camera),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable { onClickCamera() },
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // Dividers go only between rows, so three options have two dividers; a new option
            // needs one placed before it.
            HorizontalDivider(color = Color.LightGray)
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_gallery),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable { onClickGallery() },
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            HorizontalDivider(color = Color.LightGray)
            // This row uses the same font size, padding and alignment as the two above, so a style
            // change should be made to all three rows.
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_default),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable { onClickDefault() },
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
