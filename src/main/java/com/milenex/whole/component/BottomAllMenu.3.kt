package com.milenex.whole.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

// Customer-service section of the bottom sheet: two rows of feature items.
@Composable
fun partnershipMenu(
    onSelect: (WholeSharedEffect) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both items carry weight(1f), so each takes exactly half of the row's width whatever
            // its label length.
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_partnership,
                description = R.string.whole_desc_bottom_menu_cs_partnership,
                text = R.string.whole_text_bottom_menu_cs_partnership,
                onClick = { onPartnershipItemClick(onSelect) }
            )

            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_report,
                description = R.string.whole_desc_bottom_menu_cs_report_fake,
                text = R.string.whole_text_bottom_menu_cs_report_fake,
                onClick = { onReportItemClick(onSelect) }
            )
        }
        // The rows add no vertical padding of their own, so this 8.dp spacer is the only gap
        // between them. tutorialMenu uses the same gap.
        Spacer(Modifier.height(8.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_terms,
                description = R.string.whole_desc_bottom_menu_cs_use_of_terms,
                text = R.string.whole_text_bottom_menu_cs_use_of_terms,
                onClick = { onTermsItemClick(onSelect) }
            )
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_guide,
                description = R.string.whole_desc_bottom_menu_cs_guide,
                text = R.string.whole_text_bottom_menu_cs_guide,
                onClick = { onGuideItemClick(onSelect) }
            )
        }
    }
}

// Tutorial section of the bottom sheet: a row of two items, then a row of one.
@Composable
fun tutorialMenu(
    onSelect: (WholeSharedEffect) -> Unit,
){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Like the customer-service section, the two weighted items share the width equally,
            // e.g. 180.dp each in a 360.dp-wide row.
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_tutorial,
                description = R.string.whole_desc_bottom_menu_tutorial_genuine,
                text = R.string.whole_text_bottom_menu_tutorial_genuine,
                onClick = { onTutorialItemClick(onSelect) }
            )

            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_chat_tutorial,
                description = R.string.whole_desc_bottom_menu_tutorial_private_chat,
                text = R.string.whole_text_bottom_menu_tutorial_private_chat,
                onClick = { onTutorialPrivateChatClick(onSelect) }
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This is the only weighted child in its row, so it fills the whole width. In a 360.dp
            // row it gets all 360.dp, twice the width of each item above.
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_chat_tutorial,
                description = R.string.whole_desc_bottom_menu_tutorial_genuine_chat,
                text = R.string.whole_text_bottom_menu_tutorial_genuine_chat,
                onClick = { onTutorialGenuineChatClick(onSelect) }
            )
        }

    }
}
