package com.milenex.whole.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

/**
 * Stateless menu listing three groups (NewsON, EventON, Community) in a two-column grid. Each
 * callback is passed to exactly one item and runs when that item is clicked.
 */
@Composable
fun BottomAllMenu(
    onNewsClick: () -> Unit,
    onEventClick: () -> Unit,
    onPromotionClick: () -> Unit,
    onEventHotClick: () -> Unit,
    onEventPointClick: () -> Unit,
    onEventPointShoppingClick: () -> Unit,
    onEventMyEventClick: () -> Unit,
    onCommunityClick: () -> Unit,
) {
    // Filling the width lets the hairline dividers and weighted rows span the whole menu, so
    // column widths come from the parent's width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = stringResource(id = R.string.whole_title_bottom_menu_all),
            style = MenuTitleStyle,
            textAlign = TextAlign.Start
        )

        // NewsON
        Column {
            // Every group opens with spaceMedium so its title sits apart from the divider above
            // it. spaceSmall then separates the title from its first row.
            Spacer(Modifier.height(Spacing.spaceMedium))

            Text(
                text = stringResource(id = R.string.whole_desc_bottom_menu_group_title_newson),
                style = MenuGroupTitleStyle,
                textAlign = TextAlign.Start
            )

            Spacer(Modifier.height(Spacing.spaceSmall))

            // Row (Newspaper)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // As the only weighted child of its row, this item takes the full row width,
                // unlike the Community item, which an empty cell holds to half.
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.emojione_monotone_newspaper,
                    descRes = R.string.whole_desc_bottom_menu_newspaper_news,
                    textRes = R.string.whole_text_bottom_menu_newspaper_news,
                    onClick = onNewsClick
                )
            }
        }

        // Divider between NewsOn and EventOn sections
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = Dp.Hairline,
            color = LocalColor.current.grey100
        )

        // EventON
        Column {
            Spacer(Modifier.height(Spacing.spaceMedium))

            Text(
                text = stringResource(id = R.string.whole_desc_bottom_menu_group_title_eventon),
                style = MenuGroupTitleStyle,
                textAlign = TextAlign.Start
            )

            Spacer(Modifier.height(Spacing.spaceSmall))

            // Row A (Event list + Promotion)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both items in a row use weight 1f, so each gets exactly half the width whatever
                // its label length. With a 360 dp wide row, each gets 180 dp.
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.event_list,
                    descRes = R.string.whole_desc_bottom_menu_event_list,
                    textRes = R.string.whole_text_bottom_menu_event_list,
                    onClick = onEventClick
                )
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.promotion,
                    descRes = R.string.whole_desc_bottom_menu_event_promotion_list,
                    textRes = R.string.whole_text_bottom_menu_event_promotion_list,
                    onClick = onPromotionClick
                )
            }

            // Rows inside a group are separated by a fixed 8 dp, while title spacing uses the
            // Spacing tokens.
            Spacer(Modifier.height(8.dp))

            // Row B (Hot + Point)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Top alignment keeps the two items level at their tops when one label wraps and
                // makes its item taller.
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.hotevent,
                    descRes = R.string.whole_desc_bottom_menu_event_hot,
                    textRes = R.string.whole_text_bottom_menu_event_hot,
                    onClick = onEventHotClick
                )
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.point_img2,
                    descRes = R.string.whole_desc_bottom_menu_event_point,
                    textRes = R.string.whole_text_bottom_menu_event_point,
                    onClick = onEventPointClick
                )
            }

            Spacer(Modifier.height(8.dp))

            // Row C (Point shopping + My EVENT)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.point_shop,
                    descRes = R.string.whole_desc_bottom_menu_event_point_shopping,
                    textRes = R.string.whole_text_bottom_menu_event_point_shopping,
                    onClick = onEventPointShoppingClick
                )
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.my_event,
                    descRes = R.string.whole_desc_bottom_menu_event_my_event,
                    textRes = R.string.whole_text_bottom_menu_event_my_event,
                    onClick = onEventMyEventClick
                )
            }
        }

        // Divider between EventON and Community sections
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = Dp.Hairline,
            color = LocalColor.current.grey100
        )

        // Community
        Column {
            Spacer(Modifier.height(Spacing.spaceMedium))

            Text(
                text = stringResource(id = R.string.whole_desc_bottom_menu_group_title_community),
                style = MenuGroupTitleStyle,
                textAlign = TextAlign.Start
            )

            Spacer(Modifier.height(Spacing.spaceSmall))

            // Row (Community + empty cell)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Together with the empty weighted column below, this keeps the Community item at
                // half the row width, so it lines up with the left column of the EventON grid.
                FeatureRowItem(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.community,
                    descRes = R.string.whole_desc_bottom_menu_community,
                    textRes = R.string.whole_text_bottom_menu_community,
                    onClick = onCommunityClick
                )
                // 2칸만 쓰니까 하나는 빈 칸으로
                Column(Modifier.weight(1f)) { }
            }
        }
    }
}
