/*
 * Presents a menu dialog, titled from a design-system string, that lets the user pick an image
 * source: camera or gallery. Each option is a full-width centered text row that calls its own
 * callback when tapped, with a light gray divider between the two; neither option calls onDismiss
 * itself.
 */
package com.milenex.fakereport.component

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
 * onDismiss goes only to HTMenuDialog, while each of the other two callbacks is wired to one row,
 * so the caller decides whether picking an option also closes the dialog.
 */
@Composable
fun ImageSelectorDialog(
    onDismiss: () -> Unit,
    onClickCamera : () -> Unit,
    onClickGallery : () -> Unit
) {
    HTMenuDialog(
        title = R.string.my_page_edit_text_image_selector,
        onDismiss = onDismiss
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Because padding precedes noInteractionClickable in the chain, the 8.dp vertical
            // padding lies outside the tap target, while fillMaxWidth lets taps anywhere across
            // the row's width register.
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_camera),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable(onClickCamera),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            HorizontalDivider(color = Color.LightGray)
            Text(
                text = stringResource(R.string.my_page_edit_text_image_selector_gallery),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .noInteractionClickable(onClickGallery),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
