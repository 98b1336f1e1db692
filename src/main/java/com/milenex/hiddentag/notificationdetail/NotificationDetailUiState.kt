package com.milenex.hiddentag.notificationdetail

import com.milenex.data.notification.PushNotificationItem

/**
 * State of one push notification's detail: Loading until it is read, then Success with it.
 */
sealed interface NotificationDetailUiState {
    data object Loading : NotificationDetailUiState
    data class Success(val data: PushNotificationItem) : NotificationDetailUiState
}
