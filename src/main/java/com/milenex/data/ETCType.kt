/*
 * Describes two miscellaneous menu items, app review and notice, whose titles are plain string
 * keys and whose images are asset paths rather than resource ids; lookups by value or identifier
 * return null on no match.
 */
package com.milenex.data

enum class ETCType(
    val value: Int,
    val title: String,
    val image: String,
    val identifier: String,
) {
    APP_REVIEW(
        value = 0,
        title = "whole_etc_app_review",
        image = "asset/whole_app_review.png",
        identifier = "etc_app_review",
    ),
    NOTICE(
        value = 1,
        title = "whole_etc_notice",
        image = "asset/whole_notice.png",
        identifier = "etc_notice",
    );

    companion object {
        // Safe conversion from a value, null when none matches
        fun fromValue(value: Int): ETCType? = values().find { it.value == value }

        fun fromIdentifier(identifier: String): ETCType? =
            values().find { it.identifier == identifier }
    }
}
