package com.milenex.hiddentagcop.main.navigation

import kotlinx.serialization.Serializable

/**
 * Screens opened from a stored push (notification detail, inner promotion) or from a link in one.
 * The fields are those MainNavigator.2 and the MainNavHost destinations read.
 */
sealed class CommonPushNotificationRoutes : CommonRoutes() {

    @Serializable
    data class NotificationDetail(val notificationId: Long) : CommonPushNotificationRoutes()

    @Serializable
    data class PromotionParticipate(val notificationId: Long) : CommonPushNotificationRoutes()

    @Serializable
    data class PromotionLanding(
        val promotionInfoNo: Int,
        val pushTokenInfoNo: Int?,
        val userAddress: String,
        val userBirthYear: String,
        val userContact: String,
        val userMasterNo: String?,
        val userName: String,
        val gpsData: String? = null,
    ) : CommonPushNotificationRoutes()

    @Serializable
    data class MoveWithLinkURL(val linkURL: String) : CommonPushNotificationRoutes()
}
