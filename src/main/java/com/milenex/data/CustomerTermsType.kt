/*
 * Lists eight terms documents, each with a value from 1 to 8, a string resource title and a server
 * path to its .jsp notice page, stored without a host. fromValue is the only lookup, scanning the
 * entries for an equal value and returning null otherwise, so 0 or 9 yields null.
 */
package com.milenex.data

import com.milenex.designsystem.R

enum class CustomerTermsType(
    val value: Int,
    val title: Int,
    val urlPath: String,
) {
    /**
     * Values start at 1 rather than 0 as in the other menu enums, so fromValue(1) returns Terms1
     * and fromValue(0) returns null.
     */
    Terms1(
        value = 1,
        title = R.string.whole_text_customer_center_terms1,
        urlPath = "/notice/notice_hiddentag.jsp"
    ),
    Terms2(
        value = 2,
        title = R.string.whole_text_customer_center_terms2,
        urlPath = "/notice/notice_individual.jsp"
    ),
    Terms3(
        value = 3,
        title = R.string.whole_text_customer_center_terms3,
        urlPath = "/notice/notice_location.jsp"
    ),
    Terms4(
        value = 4,
        title = R.string.whole_text_customer_center_terms4,
        urlPath = "/notice/notice_report.jsp"
    ),
    Terms5(
        value = 5,
        title = R.string.whole_text_customer_center_terms5,
        urlPath = "/notice/notice_teen.jsp"
    ),
    Terms6(
        value = 6,
        title = R.string.whole_text_customer_center_terms6,
        urlPath = "/notice/notice_marketing.jsp"
    ),
    Terms7(
        value = 7,
        title = R.string.whole_text_customer_center_terms7,
        urlPath = "/notice/notice_AD.jsp"
    ),
    Terms8(
        value = 8,
        title = R.string.whole_text_customer_center_terms8,
        urlPath = "/notice/notice_EC.jsp"
    );

    companion object {
        // Safe conversion from a value, null when none matches
        fun fromValue(value: Int): CustomerTermsType? = values().find { it.value == value }
    }
}
