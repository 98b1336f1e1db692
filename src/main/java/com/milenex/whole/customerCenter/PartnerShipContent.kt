/*
 * Lays out five contact cards in a two-column grid inside a scrolling white panel and only
 * forwards taps: each card invokes one caller-supplied lambda, and the caller decides what
 * calling, mailing or opening a chat does. The WeChat card calls onShowDialog rather than an open
 * action.
 */
package com.milenex.whole.customerCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

/**
 * Partnership inquiry: the report screen's contact cards (mail, KakaoTalk, LINE, WeChat) plus a
 * phone card, in the same white rounded panel.
 */
@Composable
fun PartnerShipContent(
    modifier: Modifier = Modifier,
    onCall: () -> Unit,
    onEmail: () -> Unit,
    onKakao: () -> Unit,
    onLine: () -> Unit,
    onShowDialog: () -> Unit,
) {
    // Modifier order sets the shape: the first padding is an outer margin, the background is drawn
    // inside it, and the second padding insets content within the white panel. On a 360dp-wide
    // screen the panel is 328dp and the content 296dp; scrolling comes before the margin, so the
    // margin scrolls with the panel.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both cards take weight 1f, so they split what the 8dp spacer leaves: with 296dp of
        // content, each card is 144dp.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            CustomerCenterCardItem(
                modifier = Modifier.weight(1f),
                painterResId = R.drawable.ico_call,
                titleResId = R.string.whole_text_customer_center_call,
                onClick = onCall
            )
            Spacer(modifier = Modifier.width(8.dp))
            CustomerCenterCardItem(
                modifier = Modifier.weight(1f),
                painterResId = R.drawable.ico_mail,
                titleResId = R.string.whole_text_customer_center_mail,
                onClick = onEmail
            )
        }
        // Vertical gaps between rows match the 8dp horizontal gap between columns.
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            CustomerCenterCardItem(
                modifier = Modifier.weight(1f),
                painterResId = R.drawable.ico_kakao,
                titleResId = R.string.whole_text_customer_center_kakao,
                onClick = onKakao
            )
            Spacer(modifier = Modifier.width(8.dp))
            CustomerCenterCardItem(
                modifier = Modifier.weight(1f),
                painterResId = R.drawable.ico_line,
                titleResId = R.string.whole_text_customer_center_line,
                onClick = onLine
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            CustomerCenterCardItem(
                modifier = Modifier.weight(1f),
                painterResId = R.drawable.ico_wechat,
                titleResId = R.string.whole_text_customer_cneter_wechat,
                onClick = onShowDialog
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The weighted empty spacer fills the second column, so the lone WeChat card keeps the
            // same half width and left alignment as the cards above.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
