/*
 * Places a text field and a text button in one row, splitting the width between them 2:1 by
 * weight. The field shows whatever the caller passes as text and reports each edit through
 * onValueChange. A tap on the button hands that current text to onClick, but only while
 * isButtonEnabled is true.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.theme.hiddenTagMainBlue

@Composable
fun UserInputWithBtn(
    modifier: Modifier = Modifier,
    text: String,
    isError: Boolean,
    placeHolder: String,
    supportingText: String?,
    isButtonEnabled: Boolean = false,
    onValueChange: (String) -> Unit,
    onClick: (String) -> Unit
) {
    // Top alignment keeps the button level with the top of the field when supporting text makes
    // the field taller.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // isError only turns the supporting text red; it does not disable the button.
        HTBasicTextField(
            value = text,
            placeholder = placeHolder,
            supportingText = supportingText,
            supportingTextColor = if (isError) Color.Red else Color.Black,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f)
        )
        // Weights 1 and 0.5 split the width, so a 300 dp row gives 200 dp and 100 dp. Taps are
        // caught without a ripple even while the button is disabled. The click lambda is
        // remembered with text among its keys, so it is rebuilt when the text changes and passes
        // the latest value.
        Text(
            modifier = Modifier
                .weight(.5f)
                .background(
                    color = if (isButtonEnabled) hiddenTagMainBlue else Color.LightGray,
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 4.dp
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(isButtonEnabled, onClick, text) {
                        { if (isButtonEnabled) onClick(text) }
                    }
                ),
            text = stringResource(R.string.signup_input_text_btn),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = 14.sp
        )
    }
}
