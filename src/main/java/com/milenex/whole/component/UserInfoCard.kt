/*
 * Renders a tappable profile summary card from a FullUserInfoEntity, with an avatar on the left
 * and a column of nickname, total points, rank and global rank on the right. Missing fields in
 * appUserInfo or appUserRankInfo fall back to an empty nickname, a default avatar or zero values,
 * so a partially loaded entity still renders. The whole card forwards taps to the caller's
 * onClick, and it keeps no state of its own.
 */
package com.milenex.whole.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.data.FullUserInfoEntity
import com.milenex.designsystem.R
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.HiddenTagMainBlue
import com.milenex.utils.StringUtils

/**
 * The caller's modifier comes first in the outer Row's chain, so sizing or placement passed in
 * applies to the whole card, including its blue background and padding.
 */
@Composable
fun UserInfoCard(
    modifier: Modifier = Modifier,
    userInfo: FullUserInfoEntity,
    onClick: () -> Unit
) {
    // The background is set before the padding, so the blue fills the padded margin too.
    // noInteractionClickable comes after the padding, so it wraps the inset content rather than
    // the outer margin.
    Row(
        modifier = modifier
            .background(HiddenTagMainBlue)
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .noInteractionClickable(onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both a null appUserInfo and a null userImg leave image null, and isNullOrEmpty sends
        // null and "" alike to the default avatar branch.
        val image = userInfo.appUserInfo?.userImg

        if (!image.isNullOrEmpty()) {
            // The stored image value is appended to a fixed base address to form the request URL.
            // The default profile drawable serves as the placeholder, so the avatar keeps its 60dp
            // circular slot while the remote image loads.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data("https://images.example/$image")
                    .build(),
                contentDescription = stringResource(R.string.my_page_desc_user_image),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .size(60.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.ic_user_default_profile)
            )
        } else {
            // This fallback uses the same drawable and the same 60dp circular footprint as the
            // remote avatar, so the text column lines up the same way in both branches.
            Image(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .clip(CircleShape)
                    .size(60.dp),
                painter = painterResource(R.drawable.ic_user_default_profile),
                contentDescription = stringResource(R.string.whole_desc_user_info_default_image),
                contentScale = ContentScale.Crop
            )
        }

        // fillMaxWidth lets this column take all the width the Row has left after the avatar and
        // its 20dp side padding.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A long nickname is cut to one line with an ellipsis, so it cannot push the value
            // rows down.
            Text(
                text = userInfo.appUserInfo?.userNickname ?: "",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Each label/value row gives both texts weight 1f, so after the 8dp spacer they split
            // the remaining width in half and the values line up in one column across the rows.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // includeFontPadding = false drops Android's extra font padding, so the 4dp
                // spacing between rows is the only gap between them.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.whole_text_total_point),
                    color = Color.White,
                    fontSize = 11.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                Spacer(modifier = Modifier.width(8.dp))

                // A null totalPoint is formatted as 0L, and a "P" suffix is always added after the
                // formatted number.
                Text(
                    modifier = Modifier.weight(1f),
                    text = "${StringUtils.withCommas(userInfo.appUserInfo?.totalPoint ?: 0L)}P",
                    color = Color.White,
                    fontSize = 11.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.whole_text_rank),
                    color = Color.White,
                    fontSize = 11.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                Spacer(modifier = Modifier.width(8.dp))

                // myRank is a string. When it is null, the contains check yields null, which is
                // not true, so the formatting branch runs with 0. A numeric string such as "12" is
                // converted with toLong before formatting.
                val rank = userInfo.appUserRankInfo?.myRank

                // A rank containing "-" is shown as "0"
                val formatRank =
                    if (rank?.contains("-") != true) StringUtils.withCommas(
                        rank?.toLong() ?: 0
                    ) else "0"

                Text(
                    modifier = Modifier.weight(1f),
                    text = formatRank,
                    color = Color.White,
                    fontSize = 11.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.whole_text_rank_global),
                    color = Color.White,
                    fontSize = 11.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                Spacer(modifier = Modifier.width(8.dp))

                // grank gets no dash check like myRank. A null value is simply formatted as 0L.
                Text(
                    modifier = Modifier.weight(1f),
                    text = StringUtils.withCommas(userInfo.appUserRankInfo?.grank ?: 0L),
                    color = Color.White,
                    fontSize = 11.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }
    }
}
