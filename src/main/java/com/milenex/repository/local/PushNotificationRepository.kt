/*
 * Declares push notification storage: flows that read one notification, notifications by start
 * date, or all of them, and suspend calls to insert, mark read and delete.
 */
package com.milenex.repository.local

import com.milenex.data.notification.PushNotificationItem
import com.milenex.database.model.PushNotificationModel
import kotlinx.coroutines.flow.Flow

interface PushNotificationRepository {
    /**
     * This single-item flow may emit null, unlike the date-based one.
     */
    fun fetchPushNotificationById(id: Long): Flow<PushNotificationItem?>
    fun fetchPushNotificationByData(startDate: String): Flow<PushNotificationItem>
    fun fetchAllPushNotification(): Flow<List<PushNotificationItem>>
    suspend fun updateReadState(id: Long)
    suspend fun deletePushNotificationById(id: Long)
    suspend fun insertPushNotification(notification: PushNotificationModel): Long
    suspend fun deleteAllPushNotification()
}
