/*
 * Draws one tappable settings-style row for the my page screen: a single-line title on the left,
 * and an optional value text plus a right arrow icon on the right. The outer Row spreads the two
 * groups apart and makes the whole row call onClick.
 */
package com.milenex.mypage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.component.noInteractionClickable

/**
 * title is a string resource id, resolved with stringResource, not literal text.
 */
@Composable
fun MyPageRowItem(
    modifier: Modifier = Modifier,
    title: Int,
    text: String? = null,
    onClick: () -> Unit
) {
    // Because padding comes before the click modifier, the 8 dp vertical margins lie outside the
    // clickable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .noInteractionClickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take only the width left after the trailing group, so a long
        // title is ellipsized and never pushes the arrow off screen.
        Text(
            text = stringResource(id = title),
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When text is null, only the arrow is shown.
            text?.let { Text(text = it, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)  }
            Icon(
                painter = painterResource(id = R.drawable.round_keyboard_arrow_right_24),
                contentDescription = stringResource(id = R.string.my_page_desc_menu_icon),
                tint = Color.Black
            )
        }
    }
}
