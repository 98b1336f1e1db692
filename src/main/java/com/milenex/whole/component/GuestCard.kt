/*
 * Draws a full-width blue banner for guests, with a white login prompt followed by a right arrow.
 * Tapping the row calls onClickLogin. The caller supplies only that action and an optional
 * modifier, and everything else is fixed styling.
 */
package com.milenex.whole.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue

@Composable
fun GuestCard(
    modifier: Modifier = Modifier,
    onClickLogin: () -> Unit
) {
    // The caller's modifier comes first, and the background is applied before padding, so the blue
    // also fills the 16 dp vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(hiddenTagMainBlue)
            .padding(vertical = 16.dp)
            .noInteractionClickable {
                onClickLogin()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.whole_text_guest_login),
            modifier = Modifier
                .padding(horizontal = 32.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Image(
            painter = painterResource(R.drawable.round_keyboard_arrow_right_24) ,
            contentDescription = stringResource(id = R.string.login_text_btn),
            modifier = Modifier
                .size(24.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
