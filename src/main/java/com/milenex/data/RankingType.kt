/*
 * Lists the ranking screens, each tied to a numeric value, resource key strings and a page path.
 * The companion resolves an entry from either the value or a URL.
 */
package com.milenex.data

enum class RankingType(
    val value: Int,
    val title: String,
    val image: String,
    val identifier: String,
    val urlString: String
) {
    BRANDS(
        value = 0,
        title = "whole_ranking_brands",
        image = "R.drawable.ranking_brands",
        identifier = "ranking_brands",
        urlString = "/pages/genuineBrandRanking"
    ),
    COUNTRY(
        value = 1,
        title = "whole_ranking_country",
        image = "R.drawable.ranking_country",
        identifier = "ranking_country",
        urlString = "/pages/activeCountryRanking"
    ),
    USERS(
        value = 2,
        title = "whole_ranking_users",
        image = "R.drawable.ranking_users",
        identifier = "ranking_users",
        urlString = "/pages/totalUserRanking"
    ),
    RECENT_BRANDS(
        value = 3,
        title = "whole_ranking_brands_recent",
        image = "R.drawable.ranking_recent_brands",
        identifier = "ranking_brands_recent",
        urlString = "/pages/recentGenuineBrand"
    );

    companion object {
        /**
         * Returns null for any number outside the four declared values.
         */
        fun fromValue(value: Int): RankingType? = RankingType.entries.firstOrNull { it.value == value }

        fun fromUrlString(urlString: String): RankingType = when {
            urlString.contains("/pages/genuineBrandRanking") -> BRANDS
            urlString.contains("/pages/activeCountryRanking") -> COUNTRY
            urlString.contains("/pages/totalUserRanking") -> USERS
            urlString.contains("/pages/recentGenuineBrand") -> RECENT_BRANDS
            else -> USERS
        }
    }
}
