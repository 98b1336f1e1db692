package com.milenex.whole.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

// Two sections of the bottom menu, each a column of two rows of feature items.
@Composable
fun BottomAllMenu(navigationAction: (AppInternalDeepLink) -> Unit, modifier: Modifier = Modifier) {

    // Closing the menu goes through the same navigationAction callback as every route, as the
    // DISMISS deep link, rather than through a separate callback.
    val dismiss = { navigationAction(AppInternalDeepLink.DISMISS) }
    // Each tap calls navigationAction twice: first with the chosen route, then with DISMISS. The
    // handler must accept DISMISS right after a route, and swapping the order would send DISMISS
    // before the route.
    val navigationActionWithDismiss = { route: AppInternalDeepLink ->
        navigationAction(route)
        dismiss()
    }

    Column(
        modifier = Modifier
            .padding(vertical = 20.dp, horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        // LinePadEnter takes the section title resource first and its description second. The Rank
        // section below follows the same order.
        SectionRow(title = {
            LinePadEnter(
                R.string.whole_text_bottom_menu_insight, R.string.whole_desc_bottom_menu_insight
            )
        }) {
            // Insight 메뉴 항목 2행
            Column(Modifier.fillMaxWidth()) {
                // Both items in a row take weight(1f), so each gets half the row width whatever
                // its label length. A third weighted item would shrink each to a third.
                Row(Modifier.fillMaxWidth()) {
                    // After the modifier, FeatureRowItem takes the icon, then the description
                    // string, then the title string. Swapping the two string ids would swap the
                    // shown texts.
                    FeatureRowItem(
                        Modifier.weight(1f),
                        R.drawable.community_fake_report,
                        R.string.whole_desc_bottom_menu_insight_fake,
                        R.string.whole_text_bottom_menu_insight_fake,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getProductFakeReportNavController()) }
                    )
                    FeatureRowItem(
                        Modifier.weight(1f),
                        R.drawable.ic_hiddentube2,
                        R.string.whole_desc_bottom_menu_insight_hidden_tube,
                        R.string.whole_text_bottom_menu_insight_hidden_tube,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getImportYoutubeNavController()) }
                    )
                }
                // This 8dp gap keeps the two item rows of a section apart. The Rank section
                // repeats it, so change both to keep the sections alike.
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth()) {
                    FeatureRowItem(
                        Modifier.weight(1f),
                        R.drawable.academicons_preregistered,
                        R.string.whole_desc_bottom_menu_insight_product_registration,
                        R.string.whole_text_bottom_menu_insight_product_registration,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getLinkProductNavController()) }
                    )
                    FeatureRowItem(
                        Modifier.weight(1f),
                        R.drawable.tabler_brand_bootstrap,
                        R.string.whole_desc_bottom_menu_insight_brand,
                        R.string.whole_text_bottom_menu_insight_brand,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getReportUseNavController()) })
                }
            }
        }

        SectionRow(title = {
            LinePadEnter(
                R.string.whole_text_bottom_menu_rank, R.string.whole_desc_bottom_menu_rank
            )
        }) {
            // Rank 메뉴 항목 2행
            Column(Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth()) {
                    FeatureRowItem(Modifier.weight(1f),
                        R.drawable.quill_label,
                        R.string.whole_desc_bottom_menu_rank_genuine_brand,
                        R.string.whole_text_bottom_menu_rank_genuine_brand,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getCategorizedBrandNav()) })
                    FeatureRowItem(Modifier.weight(1f),
                        R.drawable.community_review,
                        R.string.whole_desc_bottom_menu_rank_total_user,
                        R.string.whole_text_bottom_menu_rank_total_user,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getTotalUserRankNavController()) })
                }
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth()) {
                    FeatureRowItem(
                        Modifier.weight(1f),
                        R.drawable.fluent_airplane_take_regular,
                        R.string.whole_desc_bottom_menu_rank_national,
                        R.string.whole_text_bottom_menu_rank_national,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getCountryJoinNav()) })
                    FeatureRowItem(
                        Modifier.weight(1f),
                        R.drawable.foundation_burst_new,
                        R.string.whole_desc_bottom_menu_rank_latest_brand,
                        R.string.whole_text_bottom_menu_rank_latest_brand,
                        onClick = { navigationActionWithDismiss(navigationDeepLinks.getMyCategoryNavController()) }
                    )
                }
            }
        }
    }

}
