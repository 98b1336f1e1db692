package com.milenex.whole.component

import android.content.Context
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
import com.milenex.designsystem.component.noInteractionClickable

// SNS rows of the bottom menu, two items per row, each item opening its channel.
@Composable
internal fun BottomAllMenuSnsItems(context: Context) {
    // The rows are laid out by hand rather than from a list. Adding a channel means placing it in
    // a row and keeping the two-per-row pairing.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 유튜브 + 웨이보
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each item gets weight(1f), so the two items in a row split its width equally
            // whatever their text length. The click handler is passed in through the modifier and
            // follows the weight, so the whole weighted cell is tappable.
            FeatureRowItemNonClick(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable { context.onYoutubeClick() },
                iconRes = R.drawable.ic_whole_utube,
                descRes = R.string.whole_desc_bottom_menu_sns_youtube,
                textRes = R.string.whole_text_bottom_menu_sns_youtube
            )
            FeatureRowItemNonClick(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable { context.onWeiboClick() },
                iconRes = R.drawable.ic_whole_weibo,
                descRes = R.string.whole_desc_bottom_menu_sns_weibo,
                textRes = R.string.whole_text_bottom_menu_sns_weibo
            )
        }

        // An 8.dp gap is placed only between rows, so none is added after the last one.
        Spacer(modifier = Modifier.height(8.dp))

        // 페이스북 + 페이스북 재팬
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FeatureRowItemNonClick(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable { context.onFacebookClick() },
                iconRes = R.drawable.ic_whole_facebook_img,
                descRes = R.string.whole_desc_bottom_menu_sns_facebook,
                textRes = R.string.whole_text_bottom_menu_sns_facebook
            )
            FeatureRowItemNonClick(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable { context.onFacebookJapanClick() },
                iconRes = R.drawable.ic_whole_facebook_img,
                descRes = R.string.whole_desc_bottom_menu_sns_facebook_japan,
                textRes = R.string.whole_text_bottom_menu_sns_facebook_japan
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // 인스타그램 + 인스타그램 글로벌
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FeatureRowItemNonClick(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable { context.onInstagramClick() },
                iconRes = R.drawable.ic_whole_instagram,
                descRes = R.string.whole_desc_bottom_menu_sns_instagram,
                textRes = R.string.whole_text_bottom_menu_sns_instagram
            )
            FeatureRowItemNonClick(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable { context.onInstagramGlobalClick() },
                iconRes = R.drawable.ic_whole_instagram,
                descRes = R.string.whole_desc_bottom_menu_sns_instagram_global,
                textRes = R.string.whole_text_bottom_menu_sns_instagram_global
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // 틱톡 + (빈 공간)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FeatureRowItemNonClick(
                modifier = Modifier
                    .weight(1f)
                    .noInteractionClickable { context.onTiktokClick() },
                iconRes = R.drawable.ic_whole_tiktok,
                descRes = R.string.whole_desc_bottom_menu_sns_tiktok,
                textRes = R.string.whole_text_bottom_menu_sns_tiktok
            )
        }
    }
}
