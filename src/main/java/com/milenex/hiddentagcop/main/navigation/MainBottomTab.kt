/*
 * Defines the five bottom navigation tabs in display-independent declaration order, each pairing a
 * drawable icon, a title string, an accessibility description string and a navigation route
 * string. The route string is the key that leads back from navigation state to a tab, through
 * findByRoute, so each route has to stay unique across entries.
 */
package com.milenex.hiddentagcop.main.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.milenex.designsystem.R
import com.milenex.designsystem.icon.HiddenTagXIcons

enum class MainBottomTab(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val contentDescription: Int,
    val route: String
) {
    HOME(
        icon = HiddenTagXIcons.bottomTabHome,
        title = R.string.bottom_tab_title_home,
        contentDescription = R.string.bottom_tab_desc_home,
        route = "home_tab"
    ),
    GENUINE_COMMUNITY(
        icon = HiddenTagXIcons.bottomTabGenuineCommunity,
        title = R.string.bottom_tab_title_genuineCommunity,
        contentDescription = R.string.bottom_tab_desc_genuineCommunity,
        route = "genuine_community_tab"
    ),
    SCAN(
        icon = HiddenTagXIcons.bottomTabScan,
        title = R.string.bottom_tab_title_scan,
        contentDescription = R.string.bottom_tab_desc_scan,
        route = "scan_tab"
    ),
    GENUINE_INSIGHT(
        icon = HiddenTagXIcons.bottomTabGenuineInsight,
        title = R.string.bottom_tab_title_genuineInsight,
        contentDescription = R.string.bottom_tab_desc_genuineInsight,
        route = "genuine_insight_tab"
    ),
    WHOLE(
        icon = HiddenTagXIcons.bottomTabWhole,
        title = R.string.bottom_tab_title_whole,
        contentDescription = R.string.bottom_tab_desc_whole,
        route = "whole_tab"
    );

    companion object {
        /**
         * Linear search over entries in declaration order. A null route, or any route no tab owns,
         * returns null; for example "scan_tab" gives SCAN while "scan" gives null. If two tabs
         * ever shared a route, the first one declared would win.
         */
        fun findByRoute(route: String?): MainBottomTab? {
            return entries.find { it.route == route }
        }
    }

}
