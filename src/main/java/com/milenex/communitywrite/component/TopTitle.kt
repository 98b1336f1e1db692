/*
 * Draws a one-line header made of a 24 dp icon, an 8 dp gap and a bold 18 sp title, all chosen
 * from the given CommunityType. Three separate when-expressions map TRADE, PRODUCT_REVIEW, QNA and
 * DEFINE_TIPS to an icon, its content description and the title text. Each of them sends any other
 * value to the trade resources. Adding or remapping a type therefore means editing all three
 * together.
 */
package com.milenex.communitywrite.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milenex.data.CommunityType
import com.milenex.designsystem.R

/**
 * The caller's modifier is applied before the built-in fillMaxWidth and 16 dp padding, so anything
 * it adds sits outside that padding.
 */
@Composable
fun TopTitle(
    modifier: Modifier = Modifier,
    writeType: CommunityType,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any value not listed falls back to the trade icon, so a drawable is always resolved.
        val iconRes = when (writeType) {
            CommunityType.TRADE -> R.drawable.community_trade
            CommunityType.PRODUCT_REVIEW -> R.drawable.community_review
            CommunityType.QNA -> R.drawable.community_qna
            CommunityType.DEFINE_TIPS -> R.drawable.community_tips
            else -> R.drawable.community_trade
        }

        // ImageBitmap.imageResource decodes a raster resource, so each drawable picked above has
        // to be a bitmap image rather than a vector.
        val iconBitmap = ImageBitmap.imageResource(iconRes)
        // For TRADE the description reuses the trade title string, while the other three types use
        // separate description strings.
        val iconDesc = when (writeType) {
            CommunityType.TRADE -> R.string.community_write_text_dialog_trade
            CommunityType.PRODUCT_REVIEW -> R.string.whole_desc_bottom_menu_community_review
            CommunityType.QNA -> R.string.whole_desc_bottom_menu_community_qna
            CommunityType.DEFINE_TIPS -> R.string.whole_desc_bottom_menu_community_tip
            else -> R.string.community_write_text_dialog_trade
        }

        Image(
            bitmap = iconBitmap,
            contentDescription = stringResource(iconDesc),
            Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The title is chosen independently of the description above. For QNA, for example, the
        // title uses the qna dialog string while the icon is described by a different string.
        val title = when (writeType) {
            CommunityType.TRADE -> R.string.community_write_text_dialog_trade
            CommunityType.PRODUCT_REVIEW -> R.string.community_write_text_dialog_review
            CommunityType.QNA -> R.string.community_write_text_dialog_qna
            CommunityType.DEFINE_TIPS -> R.string.community_write_text_dialog_tip
            else -> R.string.community_write_text_dialog_trade
        }

        Text(
            text = stringResource(title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
