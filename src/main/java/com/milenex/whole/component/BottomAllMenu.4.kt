package com.milenex.whole.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

// Etc, chat and community sections of the bottom all-menu; each lays out
// feature rows and forwards their clicks.

@Composable
private fun etcMenuSection(
    navigate: (String) -> Unit,
    reviewState: MutableState<String>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each item takes weight(1f), so the two items split the row width equally whatever their
        // label length; a third item would shrink each to a third.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_announcements,
                description = R.string.whole_desc_bottom_menu_etc_notice,
                text = R.string.whole_text_bottom_menu_etc_notice,
                onClick = { noticeAction(navigate) }
            )
            // Unlike the notice item, this one passes reviewState instead of navigate, so its
            // click works through that state rather than a route.
            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_whole_review,
                description = R.string.whole_desc_bottom_menu_etc_review,
                text = R.string.whole_text_bottom_menu_etc_review,
                onClick = { reviewAction(reviewState) }
            )
        }
        // The 24dp trailing gap sets this section apart from whatever is placed below it.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The row checks no authorization itself; authorized and myId pass unchanged to both actions,
 * which decide what a click does.
 */
@Composable
private fun chatRow(
    authorized: Boolean,
    navigate: (String) -> Unit,
    myId: MutableState<String>
){
    // Both items use ic_whole_chat, so only the text and description tell private and genuine chat
    // apart.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        //개인채팅
        FeatureRowItem(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_whole_chat,
            description = R.string.whole_desc_bottom_menu_private_chat,
            text = R.string.whole_text_bottom_menu_private_chat,
            onClick = { privateChatAction(authorized, navigate, myId) }
        )
        //인증채팅
        FeatureRowItem(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_whole_chat,
            description = R.string.whole_desc_bottom_menu_genuine_chat,
            text = R.string.whole_text_bottom_menu_genuine_chat,
            onClick = { genuineChatAction(authorized, navigate, myId) }
        )
    }
}

@Composable
private fun communitySection(navigate: (String) -> Unit){
    // Four items form a 2x2 grid, trade and review above, qna and tips below, each click only
    // forwarding navigate.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.community_trade,
                description = R.string.whole_desc_bottom_menu_community_trade,
                text = R.string.whole_text_bottom_menu_community_trade,
                onClick = { communityTradeAction(navigate)}
            )

            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.community_review,
                description = R.string.whole_text_bottom_menu_genuine_chat,
                text = R.string.whole_text_bottom_menu_community_review,
                onClick = { communityReviewAction(navigate)}
            )
        }
        // An 8dp gap separates the two community rows, tighter than the 24dp that closes the etc
        // section.
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.community_qna,
                description = R.string.whole_desc_bottom_menu_community_qna,
                text = R.string.whole_text_bottom_menu_community_qna,
                onClick = { communityQnaAction(navigate)}
            )

            FeatureRowItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.community_tips,
                description = R.string.whole_desc_bottom_menu_community_tip,
                text = R.string.whole_text_bottom_menu_community_tip,
                onClick = { communityTipsAction(navigate)}
            )
        }
    }
}
