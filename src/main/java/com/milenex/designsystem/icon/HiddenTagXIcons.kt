/*
 * Gathers the drawable resource ids for the back arrow and the five bottom tab icons, so screens
 * reach these icons through one object.
 */
package com.milenex.designsystem.icon

import androidx.annotation.DrawableRes
import com.milenex.designsystem.R

object HiddenTagXIcons {
    @DrawableRes val icBack: Int = R.drawable.round_keyboard_arrow_left_24
    @DrawableRes val bottomTabHome: Int = R.drawable.ic_logo
    @DrawableRes val bottomTabGenuineCommunity: Int = R.drawable.community
    @DrawableRes val bottomTabScan: Int = R.drawable.ic_bottom_tab_scan
    @DrawableRes val bottomTabGenuineInsight: Int = R.drawable.emojione_monotone_newspaper
    @DrawableRes val bottomTabWhole: Int = R.drawable.ic_whole_guide
}
