/*
 * Maps each promotion list tab to an integer code and the string resource id of its label.
 */
package com.milenex.data.promotion

import com.milenex.designsystem.R

enum class PromotionListType(
    val value: Int,
    val title: Int,
) {
    SCANNED(value = 0, title = R.string.promotion_text_tab_scan),
    REWARDS(value = 1, title = R.string.promotion_text_tab_point),
    NOTIFICATION(value = 2, title = R.string.promotion_text_tab_push),
}
