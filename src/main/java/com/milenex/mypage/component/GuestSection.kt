/*
 * Draws a rounded blue card for a guest user, with a login header row and a pair of sign-up and
 * login buttons. The caller supplies both actions as callbacks. Login can be triggered from two
 * places: the whole header row and the outlined button. Sign-up can only be triggered from the
 * filled button.
 */
package com.milenex.mypage.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicText
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue

/**
 * The caller's modifier is applied before the clip, background and padding. So caller padding ends
 * up outside the rounded blue area, and caller sizing sets the card's outer bounds.
 */
@Composable
fun GuestSection(
    modifier: Modifier = Modifier,
    onClickLogin: () -> Unit,
    onClickSignUp: () -> Unit,
) {
    // Clip runs before background so the blue fill takes the 20dp rounded corners. Padding comes
    // after background so the inset area stays blue, and the two rows are separated by 12dp.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(hiddenTagMainBlue)
            .padding(
                horizontal = 36.dp,
                vertical = 20.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The full-width row is itself the login click target. SpaceBetween pushes the label to
        // the start edge and the arrow to the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(hiddenTagMainBlue)
                .noInteractionClickable(onClick = onClickLogin),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HTBasicText(
                text = stringResource(id = R.string.whole_text_guest_login),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The arrow reuses the login button string as its content description. The tint turns
            // the drawable white.
            Image(
                painter = painterResource(R.drawable.round_keyboard_arrow_right_24),
                contentDescription = stringResource(id = R.string.login_text_btn),
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
        // Both boxes use weight(1f) with an 8dp gap, so each button gets half of the remaining
        // width. For example, a 260dp row gives each button 126dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(hiddenTagMainBlue),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A Float corner size is read as pixels, not percent, so this is a fixed 50-pixel
            // radius whatever the button height. The white fill makes this the filled sign-up
            // button.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(50f),
                    )
                    .noInteractionClickable(onClick = onClickSignUp),
            ) {
                // The button has no fixed height. It comes from the 11sp text plus 6.5dp of
                // vertical padding above and below.
                HTBasicText(
                    text = stringResource(id = R.string.whole_text_signup),
                    modifier = Modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = 6.5.dp,
                        )
                        .align(
                            alignment = Alignment.Center,
                        ),
                    fontSize = 11.sp,
                    color = hiddenTagMainBlue,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // This is the outlined variant, with a 1dp white border and no fill, so the card's
            // blue shows through. It calls the same onClickLogin as the header row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(50f),
                    )
                    .noInteractionClickable(onClick = onClickLogin),
            ) {
                // The text is white here, while the sign-up text is blue, so each label contrasts
                // with its own button background.
                HTBasicText(
                    text = stringResource(id = R.string.login_text_btn),
                    modifier = Modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = 6.5.dp,
                        )
                        .align(
                            alignment = Alignment.Center,
                        ),
                    fontSize = 11.sp,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
