/*
 * Enumerates the four customer center menu entries, each with an int value from 0 to 3, a string
 * resource title and an identifier string. Lookups go back from either the value or the identifier
 * and return null when nothing matches.
 */
package com.milenex.data

import com.milenex.designsystem.R

enum class CustomerCenterType(
    val value: Int,
    val title: Int,
    val identifier: String,
) {
    PARTNERSHIP_INQUIRY(
        value = 0,
        title = R.string.whole_title_customer_center_partnership,
        identifier = "customer_center_partnership_inquiry",
    ),
    REPORT(
        value = 1,
        title = R.string.whole_title_customer_center_report,
        identifier = "customer_center_report",
    ),
    USER_GUIDE(
        value = 2,
        title = R.string.whole_title_customer_center_user_guide,
        identifier = "whole_customer_user_guide",
    ),
    CHECK_TERMS_AND_CONDITIONS(
        value = 3,
        title = R.string.whole_title_customer_center_check_terms,
        identifier = "customer_center_check_terms_and_conditions",
    );

    companion object {
        // Safe conversion from a value, null when none matches
        fun fromValue(value: Int): CustomerCenterType? = values().find { it.value == value }

        /**
         * Exact, case-sensitive match rather than a substring test: USER_GUIDE is found only by
         * "whole_customer_user_guide", not by a customer_center_ name.
         */
        fun fromIdentifier(identifier: String): CustomerCenterType? =
            values().find { it.identifier == identifier }
    }
}
