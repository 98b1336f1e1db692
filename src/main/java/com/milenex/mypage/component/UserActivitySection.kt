/*
 * Renders an activity section: a one-line heading above a row of three equally wide entries, each
 * a label followed by a right-arrow icon. Tapping an entry calls moveToMyActivityRecord with
 * MyActivityType.APPLY, PURCHASE or USE_REWARD, so where the user goes is decided by the caller.
 * No state is held here, and every string and the icon come from the design system's resources.
 */
package com.milenex.mypage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milenex.designsystem.R
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.mypage.navigation.MyActivityType

/**
 * The caller's modifier applies only to the outer Column, because the inner rows start from a
 * fresh Modifier. Sizing passed in therefore affects the whole section, not the individual
 * entries.
 */
@Composable
fun UserActivitySection(
    modifier: Modifier = Modifier,
    moveToMyActivityRecord: (MyActivityType) -> Unit
) {
    // Horizontal padding is zero, so the section's side edges follow the caller's modifier; only 8
    // dp is added above and below.
    Column(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.my_page_text_activity),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.align(Alignment.Start),
        )
        // The row fills the full width with no side padding, so the weighted entries below divide
        // exactly the width the section was given.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each entry has weight 1f, so with three entries each gets a third of the row, e.g.
            // 120 dp apiece on a 360 dp wide row. Adding or removing an entry changes that share.
            Row(
                modifier = Modifier
                    .weight(weight = 1f)
                    .noInteractionClickable { moveToMyActivityRecord(MyActivityType.APPLY) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is held to one line and ends in an ellipsis, so a long translation
                // cannot wrap and make this entry taller than the others.
                Text(
                    text = stringResource(R.string.my_page_text_activity_apply),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // With Arrangement.Center, the label, this 8 dp gap and the arrow are centred
                // together as one group inside the entry's share of the row.
                Spacer(modifier = Modifier.width(width = 8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.round_keyboard_arrow_right_24),
                    contentDescription = stringResource(R.string.my_page_desc_menu_icon),
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
            // The layout matches the first entry; only the label and the MyActivityType passed to
            // the callback differ.
            Row(
                modifier = Modifier
                    .weight(weight = 1f)
                    .noInteractionClickable { moveToMyActivityRecord(MyActivityType.PURCHASE) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.my_page_text_activity_buy),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(width = 8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.round_keyboard_arrow_right_24),
                    contentDescription = stringResource(R.string.my_page_desc_menu_icon),
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
            // The label comes from the point string resource, but the entry reports
            // MyActivityType.USE_REWARD to the caller.
            Row(
                modifier = Modifier
                    .weight(weight = 1f)
                    .noInteractionClickable { moveToMyActivityRecord(MyActivityType.USE_REWARD) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.my_page_text_activity_point),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(width = 8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.round_keyboard_arrow_right_24),
                    contentDescription = stringResource(R.string.my_page_desc_menu_icon),
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}
