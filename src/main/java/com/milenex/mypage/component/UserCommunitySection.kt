/*
 * Renders a community section from an optional FullUserInfoEntity and turns taps into navigation
 * callbacks. A header sits above a row of three equal-width counter columns for posts, comments
 * and likes. Each column passes its CommunityActivityType to moveToCommunityActivityRecord. Below
 * the row, three MyPageRowItem rows for selling, buying and chat call moveToMyTradeRecord or
 * moveToChatList. The composable holds no state of its own: every count is read straight from
 * entity on each recomposition, so loading and refreshing the data stay with the caller.
 */
package com.milenex.mypage.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.milenex.data.ChatListType
import com.milenex.data.FullUserInfoEntity
import com.milenex.designsystem.R
import com.milenex.mypage.navigation.CommunityActivityType
import com.milenex.mypage.navigation.MyTradeType

@Composable
fun UserCommunitySection(
    modifier: Modifier = Modifier,
    entity: FullUserInfoEntity?,
    moveToCommunityActivityRecord: (CommunityActivityType) -> Unit,
    moveToMyTradeRecord: (MyTradeType) -> Unit,
    moveToChatList: (ChatListType) -> Unit
) {
    // The caller's modifier comes first and the 8.dp vertical padding is appended after it, so any
    // size or background the caller sets encloses the padding.
    Column(
        modifier = modifier
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.my_page_text_community),
            modifier = Modifier.align(Alignment.Start),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on each of the three columns makes the Row measure the unweighted arrow
            // icons first and then split the remaining width evenly, so each column gets a third
            // of what the icons leave. clickable covers the whole column, label and count
            // together.
            Column (
                modifier = Modifier
                    .weight(1f)
                    .clickable { moveToCommunityActivityRecord(CommunityActivityType.POST) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.my_page_text_community_board),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // When entity is null, the safe call yields null and toString() renders the
                // literal text null rather than a blank or zero. A loaded entity shows the
                // counter's own string form, for example 12.
                Text(
                    text = entity?.userCommunityCounter.toString(),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The arrow icon is a sibling of the column, not part of it, so a tap on the icon
            // reaches no callback. The same icon follows each of the three columns, including the
            // last one.
            Icon(
                painter = painterResource(com.milenex.designsystem.R.drawable.round_keyboard_arrow_right_24),
                contentDescription = stringResource(R.string.my_page_desc_menu_icon),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Column (
                modifier = Modifier
                    .weight(1f)
                    .clickable { moveToCommunityActivityRecord(CommunityActivityType.COMMNET) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.my_page_text_community_comment),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = entity?.userCommentCounter.toString(),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Icon(
                painter = painterResource(com.milenex.designsystem.R.drawable.round_keyboard_arrow_right_24),
                contentDescription = stringResource(R.string.my_page_desc_menu_icon),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Column (
                modifier = Modifier
                    .weight(1f)
                    .clickable { moveToCommunityActivityRecord(CommunityActivityType.LIKE) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.my_page_text_community_like),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = entity?.userLikeCounter.toString(),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Icon(
                painter = painterResource(com.milenex.designsystem.R.drawable.round_keyboard_arrow_right_24),
                contentDescription = stringResource(R.string.my_page_desc_menu_icon),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        // The value text is built with a string template: the counter followed by the
        // common_text_item_count string. A null entity therefore yields null with that suffix
        // appended. The trailing lambda carries the row's navigation to the selling side of the
        // trade record.
        MyPageRowItem(Modifier, R.string.my_page_text_community_sell, "${entity?.userSellCounter}${stringResource(R.string.common_text_item_count)}"){
            moveToMyTradeRecord(MyTradeType.SELL)
        }
        MyPageRowItem(Modifier, R.string.my_page_text_community_buy, "${entity?.userBuyCounter}${stringResource(R.string.common_text_item_count)}"){
            moveToMyTradeRecord(MyTradeType.BUY)
        }
        // The chat row takes no counter from entity and does not read entity at all, so it stays
        // the same whether or not user data has loaded.
        MyPageRowItem(Modifier, R.string.my_page_text_chat, ""){
            moveToChatList(ChatListType.PERSONAL)
        }
    }
}
