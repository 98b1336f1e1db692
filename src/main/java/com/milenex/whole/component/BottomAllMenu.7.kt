package com.milenex.whole.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.theme.hiddenTagMainBlue

// Service shortcuts of the bottom menu: distribution, store and genuine shop.
@Composable
fun bottomAllMenuServiceRow(context: Context, onBottomTabItemClick: (WholeBottomTabItem) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Both items use weight(1f), so each takes half the row width whatever its label
            // length.
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_distribution,
                description = R.string.whole_desc_bottom_menu_service_distribution,
                text = R.string.whole_text_bottom_menu_service_distribution,
                onClick = { context.distributionItemClick() }
            )
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_hiddenpick_shop,
                description = R.string.whole_desc_bottom_menu_service_store,
                text = R.string.whole_text_bottom_menu_service_store,
                onClick = { onBottomTabItemClick.hiddenPickShopClick() }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // As the only weighted child, this item takes the whole row width, not half of it like
            // the items above.
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_hiddenpick_shop2,
                description = R.string.whole_desc_bottom_menu_service_genuine_shop,
                text = R.string.whole_text_bottom_menu_service_genuine_shop,
                onClick = { onBottomTabItemClick.genuineShopClick() }
            )
        }
    }
}
@Composable
fun FeatureRow(modifier: Modifier = Modifier, titleRes: Int, content: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp)
    ) {
        Text(
            text = stringResource(titleRes),
            color = hiddenTagMainBlue,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Content is placed 8dp below the title.
        content()
    }
}
// Only the text is drawn; icon and description are accepted but not shown.
@Composable
fun FeatureRowItem(modifier: Modifier = Modifier, icon: Int, description: Int, text: Int, onClick: () -> Unit) {
    // The caller's modifier comes before clickable, so the tap area covers the item's whole
    // weighted width, including the leading gap.
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(4.dp))
        // One line with ellipsis: a long label is cut off instead of wrapping, so items in a row
        // keep the same height.
        Text(
            text = stringResource(text),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
