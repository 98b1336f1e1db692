/*
 * Shows a user's ranking summary as three equal-width columns, each with a value above a label
 * from the design-system string resources. All values are read from the optional entity's
 * appUserRankInfo, and a null entity or null field falls back to zero instead of leaving the text
 * empty. Every text is a single 14sp line, ellipsized when it overflows.
 */
package com.milenex.mypage.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milenex.data.FullUserInfoEntity
import com.milenex.designsystem.R
import com.milenex.utils.StringUtils

@Composable
fun UserTopRankSection(
    modifier: Modifier = Modifier,
    entity: FullUserInfoEntity?,
) {
    // The 16dp vertical padding is chained after the caller's modifier, so it is added on top of
    // whatever the caller passes.
    Box(
        modifier = modifier
            .padding(vertical = 16.dp)
    ) {
        // Each column takes weight 1f, so the three share the row width equally and centre their
        // texts.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // grank is already numeric and is formatted with StringUtils.withCommas; a missing
                // value is formatted as 0L.
                Text(
                    text = StringUtils.withCommas(
                        number = entity?.appUserRankInfo?.grank ?: 0L
                    ),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(id = R.string.whole_text_rank_global),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // A rank containing "-" is shown as "0"
                val grankText = entity?.appUserRankInfo?.myRank.let { rank ->
                    if (rank?.contains("-") == true) "0"
                    else StringUtils.withCommas(rank?.toLong() ?: 0L)
                }

                // grankText comes from myRank, which is a string. Because let is called without a
                // safe call, the block also runs for null, and a null rank is formatted as 0L. For
                // example, "1234" is parsed with toLong and passed to withCommas as 1234L.
                Text(
                    text = grankText,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(id = R.string.whole_text_rank),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // totalPoint is not passed through withCommas: 1500 becomes "1500P", and null
                // becomes "0P".
                Text(
                    text = "${entity?.appUserRankInfo?.totalPoint ?: 0}P",
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(id = R.string.whole_text_total_point),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
