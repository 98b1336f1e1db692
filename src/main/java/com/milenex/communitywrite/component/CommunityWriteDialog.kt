/*
 * Shows a menu dialog where the user picks which kind of community post to write, and reports the
 * pick as a CommunityType. GenuineCommunityWriteDialog uses its optional type argument to choose
 * which rows to show inside HTMenuDialog. Each row is drawn by GenuineCommunityWriteRowItem, which
 * pairs an icon, a label and a click handler. Tapping a row runs that row's remembered lambda,
 * which passes a fixed CommunityType to onTypeSelected.
 */
package com.milenex.communitywrite.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milenex.data.CommunityType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTMenuDialog
import com.milenex.designsystem.component.noInteractionClickable

/**
 * 게시글 작성 타입을 선택하는 다이얼로그를 표시합니다.
 *
 * 이 다이얼로그는 사용자가 게시글 작성 시 거래글, 후기, 문의, 팁 등 다양한 타입을 선택할 수 있도록 제공합니다.
 *
 * @param onDismiss 다이얼로그를 닫을 때 호출되는 콜백
 * @param type 게시글 타입 지정 시 해당 타입만 표시, null일 경우 거래글·후기·문의·팁 항목 표시
 * @param onTypeSelected 사용자가 선택한 게시글 타입에 따라 호출되는 콜백
 */
@Composable
fun GenuineCommunityWriteDialog(
    onDismiss: () -> Unit = {},
    type: CommunityType? = null,
    onTypeSelected: (CommunityType) -> Unit = {},
) {

    // 각 작성 타입별 클릭 콜백을 remember로 최적화
    val onTradeClick = remember(onTypeSelected) { { onTypeSelected(CommunityType.TRADE) } }
    // Each lambda is keyed on onTypeSelected, so it is rebuilt only when the caller passes a new
    // callback. Rows therefore get the same onClick instance across recompositions.
    val onReviewClick = remember(onTypeSelected) { { onTypeSelected(CommunityType.PRODUCT_REVIEW) } }
    val onQnaClick = remember(onTypeSelected) { { onTypeSelected(CommunityType.QNA) } }
    val onTipClick = remember(onTypeSelected) { { onTypeSelected(CommunityType.DEFINE_TIPS) } }
    // This callback is used only by the FAKE_CASES branch, because the null branch lists just four
    // rows and leaves this type out.
    val onFakeClick = remember(onTypeSelected) { { onTypeSelected(CommunityType.FAKE_CASES) } }

    // This title resource id and onDismiss are passed to HTMenuDialog by position, so their order
    // must match that dialog's parameter order.
    val dialogTitle = R.string.community_write_title_dialog

    // 다이얼로그 전체 구조
    HTMenuDialog(
        dialogTitle,
        onDismiss,
    ) {
        // Choosing the rows: null shows the full list, a supported type shows only its own row,
        // and any other type leaves the dialog body empty. For example, type = QNA shows only the
        // Q&A row, and tapping it calls onTypeSelected(CommunityType.QNA).
        when (type) {
            null -> {
                // Stacks the rows from the top, aligned to the start edge, in the fixed order
                // trade, review, Q&A, tip.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    GenuineCommunityWriteRowItem(
                        label = R.string.community_write_text_dialog_trade,
                        icon = R.drawable.community_trade,
                        description = R.string.whole_desc_bottom_menu_community_trade,
                        onClick = onTradeClick,
                    )
                    // Dividers appear only between rows, so the four rows get three dividers and
                    // there is no line above the first row or below the last.
                    HorizontalDivider(color = Color.LightGray)
                    GenuineCommunityWriteRowItem(
                        label = R.string.community_write_text_dialog_review,
                        icon = R.drawable.community_review,
                        description = R.string.whole_desc_bottom_menu_community_review,
                        onClick = onReviewClick,
                    )
                    HorizontalDivider(color = Color.LightGray)
                    GenuineCommunityWriteRowItem(
                        label = R.string.community_write_text_dialog_qna,
                        icon = R.drawable.community_qna,
                        description = R.string.whole_desc_bottom_menu_community_qna,
                        onClick = onQnaClick,
                    )
                    HorizontalDivider(color = Color.LightGray)
                    GenuineCommunityWriteRowItem(
                        label = R.string.community_write_text_dialog_tip,
                        icon = R.drawable.community_tips,
                        description = R.string.whole_desc_bottom_menu_community_tip,
                        onClick = onTipClick,
                    )
                }
            }
            // 개별 타입 지정 시 해당 항목만 표시
            CommunityType.TRADE -> {
                // This row uses the same resources and callback as the first row of the null
                // branch, so a change to one should usually be made in both places.
                GenuineCommunityWriteRowItem(
                    label = R.string.community_write_text_dialog_trade,
                    icon = R.drawable.community_trade,
                    description = R.string.whole_desc_bottom_menu_community_trade,
                    onClick = onTradeClick,
                )
            }
            CommunityType.PRODUCT_REVIEW -> {
                GenuineCommunityWriteRowItem(
                    label = R.string.community_write_text_dialog_review,
                    icon = R.drawable.community_review,
                    description = R.string.whole_desc_bottom_menu_community_review,
                    onClick = onReviewClick,
                )
            }
            CommunityType.QNA -> {
                GenuineCommunityWriteRowItem(
                    label = R.string.community_write_text_dialog_qna,
                    icon = R.drawable.community_qna,
                    description = R.string.whole_desc_bottom_menu_community_qna,
                    onClick = onQnaClick,
                )
            }
            CommunityType.DEFINE_TIPS -> {
                GenuineCommunityWriteRowItem(
                    label = R.string.community_write_text_dialog_tip,
                    icon = R.drawable.community_tips,
                    description = R.string.whole_desc_bottom_menu_community_tip,
                    onClick = onTipClick,
                )
            }
            // Unlike the other branches, this row's label and description come from the
            // whole_..._insight_fake resources rather than the community_write strings. Because
            // the null list leaves it out, it can only be reached by passing FAKE_CASES
            // explicitly.
            CommunityType.FAKE_CASES -> {
                GenuineCommunityWriteRowItem(
                    label = R.string.whole_text_bottom_menu_insight_fake,
                    icon = R.drawable.community_fake_report,
                    description = R.string.whole_desc_bottom_menu_insight_fake,
                    onClick = onFakeClick,
                )
            }
            // 그 외 타입은 표시하지 않음
            else -> {}
        }
    }
}

/**
 * Draws one selectable row: a 24dp icon, an 8dp gap and the label text. Any tap on the row calls
 * onClick.
 */
@Composable
fun GenuineCommunityWriteRowItem(
    @StringRes label: Int,
    @DrawableRes icon: Int,
    @StringRes description: Int,
    onClick: () -> Unit,
) {
    // The whole full-width row, including its 8dp vertical padding, is the click target, not just
    // the icon or the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .noInteractionClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // ImageBitmap.imageResource decodes the drawable as a raster bitmap, so icon must point to
        // a bitmap resource. The description string gives the icon its accessibility text,
        // separate from the visible label.
        Image(
            bitmap = ImageBitmap.imageResource(id = icon),
            contentDescription = stringResource(id = description),
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(label), textAlign = TextAlign.Center)
    }
}
