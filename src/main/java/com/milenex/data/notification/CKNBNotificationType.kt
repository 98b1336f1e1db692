package com.milenex.data.notification

/**
 * The kind of a stored push notification; value is what the notificationType column holds.
 */
enum class CKNBNotificationType(val value: Int) {
    NORMAL(0),
    INNER_PROMOTION(1);

    companion object {
        fun fromValue(value: Int): CKNBNotificationType? = entries.find { it.value == value }
    }
}
