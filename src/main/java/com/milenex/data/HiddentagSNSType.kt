/*
 * Enumerates social network targets, each with a numeric value, a string key, an asset path and an
 * identifier; the lookups turn a value or an identifier back into an entry.
 */
package com.milenex.data

enum class HiddentagSNSType(
    val value: Int,
    val title: String,
    val image: String,
    val identifier: String
) {
    YOUTUBE(0, "whole_sns_youtube", "asset/whole_youtube.png", "whole_sns_youtube"),
    TIKTOK(1, "whole_sns_tiktok", "asset/whole_sns_tiktok.png", "whole_sns_tiktok"),
    FACEBOOK(2, "whole_sns_facebook", "asset/whole_sns_facebook.png", "whole_sns_facebook"),
    FACEBOOK_JAPAN(3, "whole_sns_facebook_japan", "asset/whole_sns_facebook_japan.png", "whole_sns_facebook_japan"),
    WEIBO(4, "whole_sns_weibo", "asset/whole_weibo.png", "whole_sns_weibo"),
    INSTAGRAM(5, "whole_sns_instagram", "asset/whole_instagram.png", "whole_sns_instagram"),
    INSTAGRAM_GLOBAL(6, "whole_sns_instagram_global", "asset/whole_sns_instagram_global.png", "whole_sns_instagram_global");

    companion object {
        /**
         * Returns the first entry with this value, or null when none matches; values run 0 to 6.
         */
        fun fromValue(value: Int): HiddentagSNSType? {
            return entries.firstOrNull { it.value == value }
        }

        /**
         * Each entry's identifier equals its title string, so either key names the same entry; the
         * match is exact and case-sensitive, and unmatched text gives null.
         */
        fun fromIdentifier(identifier: String): HiddentagSNSType? {
            return entries.firstOrNull { it.identifier == identifier }
        }
    }
}
