/*
 * Wraps Material Text so every caller renders in the Pretendard family. The other parameters pass
 * straight through, and color defaults to black rather than the theme's content color.
 */
package com.milenex.designsystem.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.milenex.designsystem.theme.Pretendard

/**
 * Text in the Pretendard family.
 */
@Composable
fun HTBasicText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    // fontFamily is fixed here and is not a parameter, so callers cannot pick another family.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = Pretendard,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines
    )
}
