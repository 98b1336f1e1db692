/*
 * Draws a rounded white card for a user's profile page from a single FullUserInfoEntity. The top
 * band shows the profile picture, nickname, total points and a logout label. Below it sit three
 * tappable counters for posts, comments and likes. The composable holds no state of its own, so
 * every user action goes out through the three callback parameters. Any null field in the entity
 * falls back to an empty string or zero, so the card still renders when appUserInfo or a counter
 * is missing.
 */
package com.milenex.mypage.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.milenex.data.FullUserInfoEntity
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicText
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagGray_7
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.mypage.navigation.CommunityActivityType
import com.milenex.utils.StringUtils

/**
 * Both the picture and the nickname row call onClickToModify, so two separate touch targets share
 * one edit action. Each of the three counters calls moveToCommunityActivityRecord with its own
 * CommunityActivityType. onClickLogout is bound only to the logout label.
 */
@Composable
fun UserInfoSection(
    modifier: Modifier = Modifier,
    userInfo: FullUserInfoEntity,
    moveToCommunityActivityRecord: (CommunityActivityType) -> Unit,
    onClickToModify: () -> Unit,
    onClickLogout: () -> Unit
) {
    // The background is drawn with the rounded shape, and clip comes after it so the children are
    // clipped too. Without the clip, the square corners of the blue header row would stick out
    // past the white rounded corners.
    Column(
        modifier = modifier
            .background(color = Color.White, shape = RoundedCornerShape(13.dp))
            .clip(shape = RoundedCornerShape(13.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // background comes before padding, so the blue fills the whole 16dp padded area and
            // not just the content inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = hiddenTagMainBlue
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A safe call on a null appUserInfo or a null userImg gives null, and null == true
                // is false. An empty string also fails the check. All three cases draw the bundled
                // default image and never start a network load.
                if (userInfo.appUserInfo?.userImg?.isNotEmpty() == true) {
                    // The stored userImg is used as a path and appended to a fixed base URL. The
                    // default profile drawable is shown as a placeholder until Coil finishes
                    // loading. ContentScale.Crop with the circle clip fills the 48dp avatar
                    // without distortion.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data("https://cdn.example/" + userInfo.appUserInfo?.userImg)
                            .build(),
                        contentDescription = stringResource(R.string.my_page_desc_user_image),
                        modifier = Modifier
                            .size(48.dp)
                            .clip(shape = CircleShape)
                            .noInteractionClickable {
                                onClickToModify()
                            },
                        placeholder = painterResource(R.drawable.ic_user_default_profile),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The fallback keeps the same 48dp circular size and the same edit tap as the
                    // remote image, so the header layout does not shift between the two branches.
                    // It uses a different content description string resource.
                    Image(
                        painter = painterResource(R.drawable.ic_user_default_profile),
                        contentDescription = stringResource(R.string.whole_desc_user_info_default_image),
                        modifier = Modifier
                            .size(48.dp)
                            .clip(shape = CircleShape)
                            .noInteractionClickable {
                                onClickToModify()
                            },
                        contentScale = ContentScale.Crop
                    )
                }

                // The start padding of 10dp is the only gap between the avatar and the text, since
                // the header Row uses Arrangement.Start with no spacing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp)
                ) {
                    // Only this nickname row is clickable for editing. The points and logout row
                    // below it is not, so tapping the points does not open the editor.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noInteractionClickable {
                                onClickToModify()
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null appUserInfo or nickname shows an empty string, so the row still
                        // takes its line height. Long nicknames are cut to one line with an
                        // ellipsis.
                        Text(
                            text = userInfo.appUserInfo?.userNickname ?: "",
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // SpaceBetween places the points group at the start and the logout label at
                    // the end, with any leftover width between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.wrapContentWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.whole_text_total_point),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // A null appUserInfo or totalPoint becomes 0L before being passed to
                            // StringUtils.withCommas. So a missing value shows the same way a real
                            // zero would.
                            Text(
                                text = StringUtils.withCommas(userInfo.appUserInfo?.totalPoint ?: 0L),
                                color = Color.White,
                                fontSize = 12.sp
                            )
                        }
                        // The click modifier is attached only to this label, so the logout tap
                        // area is just the text's own bounds.
                        HTBasicText(
                            text = stringResource(R.string.my_page_text_logout),
                            modifier = Modifier.noInteractionClickable {
                                onClickLogout()
                            },
                            color = Color.White,
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
        // The 36dp horizontal padding pulls all three counters in from the card edges. The
        // dividers are centered vertically against the two-line counter columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 36.dp,
                    vertical = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each of the three columns has weight 1f. The two dividers are measured first, and
            // the remaining width is split equally, so each counter gets a third. This holds no
            // matter how long its label or number is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable {
                        moveToCommunityActivityRecord.invoke(CommunityActivityType.POST)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HTBasicText(
                    text = stringResource(R.string.my_page_text_community_board),
                    color = hiddenTagMainBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                // userCommunityCounter is converted with toLong and falls back to 0L when null, so
                // withCommas always gets a Long here. The same pattern is used for the comment and
                // like counters below.
                HTBasicText(
                    text = StringUtils.withCommas(userInfo.userCommunityCounter?.toLong() ?: 0L),
                    color = hiddenTagMainBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The fixed 20dp height keeps the divider shorter than the two-line column beside it,
            // instead of letting it stretch to the row's full height.
            VerticalDivider(
                modifier = Modifier.height(20.dp),
                color = hiddenTagGray_7
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable {
                        // The comment column passes CommunityActivityType.COMMNET, which is the
                        // constant used for this record type.
                        moveToCommunityActivityRecord.invoke(CommunityActivityType.COMMNET)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HTBasicText(
                    text = stringResource(R.string.my_page_text_community_comment),
                    color = hiddenTagMainBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                HTBasicText(
                    text = StringUtils.withCommas(userInfo.userCommentCounter?.toLong() ?: 0L),
                    color = hiddenTagMainBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            VerticalDivider(
                modifier = Modifier.height(20.dp),
                color = hiddenTagGray_7
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable {
                        // The like column passes CommunityActivityType.LIKE. Tapping anywhere in
                        // the weighted column, label or number, triggers it.
                        moveToCommunityActivityRecord.invoke(CommunityActivityType.LIKE)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HTBasicText(
                    text = stringResource(R.string.my_page_text_community_like),
                    color = hiddenTagMainBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                // userLikeCounter follows the same rule as the other two counters: a null value
                // shows as zero, and the text is cut to one line with an ellipsis.
                HTBasicText(
                    text = StringUtils.withCommas(userInfo.userLikeCounter?.toLong() ?: 0L),
                    color = hiddenTagMainBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
    }
}
