/*
 * Immutable value type for one push notification's text, dates and optional promotion, link and
 * GPS details.
 */
package com.milenex.data.notification

/**
 * receivedDate, startDate, endDate and imageUrl have no defaults, so every caller must pass them.
 */
data class PushNotificationItem (
    val id : Long,
    val type : CKNBNotificationType,
    val title : String,
    val contents : String,
    val imgPath : String? = null,
    val promotionId : Int? = null,
    val pushTokenInfoNo : Int? = null,
    val promotionType : Int? = null,
    val checkRead : Boolean = false,
    val receivedDate: String,
    val startDate: String,
    val endDate : String?,
    val historyNo: Int? = null,
    val imageUrl: String?,
    val linkUrl: String? = null,
    val gpsData : String? = null
)
