/*
 * Models the verification state of a scanned code by its numeric value, and maps each state to
 * string keys for a title and a message and to a display color.
 */
package com.milenex.data

import android.graphics.Color

enum class IQRCondition(val value: Int) {
    NORMAL(0),
    SUSPICIOUS(1),
    FAKE(2),
    LANDING_PAGE_CHANGED(3),
    SERVICE_EXPIRED(4);

    /**
     * This when and the ones in getMessage and getColor are exhaustive, so a new entry won't
     * compile until each gets a branch.
     */
    fun getDescription(): String {
        return when (this) {
            NORMAL -> "iqr_condition_normal"
            SUSPICIOUS -> "iqr_condition_suspicious"
            FAKE -> "iqr_condition_fake"
            LANDING_PAGE_CHANGED -> "iqr_condition_landing_page_changed"
            SERVICE_EXPIRED -> "iqr_condition_service_expired"
        }
    }

    fun getMessage(): String {
        return when (this) {
            NORMAL -> "iqr_condition_message_normal"
            SUSPICIOUS -> "iqr_condition_message_suspicious"
            FAKE -> "iqr_condition_message_fake"
            LANDING_PAGE_CHANGED -> "iqr_condition_message_landing_page_changed"
            SERVICE_EXPIRED -> "iqr_condition_message_service_expired"
        }
    }

    /**
     * Two states share gray, so the color alone can't tell LANDING_PAGE_CHANGED from
     * SERVICE_EXPIRED.
     */
    fun getColor(): Int {
        return when (this) {
            NORMAL -> Color.GREEN
            FAKE -> Color.RED
            // parseColor runs on every call and turns the six-digit hex into an opaque ARGB int.
            SUSPICIOUS -> Color.parseColor("#A52A2A") // Brown
            LANDING_PAGE_CHANGED, SERVICE_EXPIRED -> Color.GRAY
        }
    }

    companion object {
        /**
         * Returns null for values outside 0 to 4, e.g. from(5).
         */
        fun from(value: Int): IQRCondition? {
            return entries.find { it.value == value }
        }
    }
}
