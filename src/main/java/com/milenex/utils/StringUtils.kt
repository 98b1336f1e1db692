/*
 * Formats a number with digit grouping in the default locale, e.g. 1234567 becomes 1,234,567.
 */
package com.milenex.utils

import java.text.DecimalFormat

object StringUtils {
    fun withCommas(number: Long): String {
        val formatter = DecimalFormat("#,###")
        return formatter.format(number)
    }
}
