/*
 * Declares Room queries on the pushNotifications table: reads by id, by exact startDate, or all
 * rows with the highest id first; insert; delete one row or all rows; and marking a row read by
 * setting checkRead to 1.
 */
package com.milenex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.milenex.database.model.PushNotificationModel

@Dao
interface PushNotificationDAO {
    /**
     * Throws when no row matches, like fetchDeviceTag.
     */
    @Query("SELECT * FROM pushNotifications WHERE id = :id")
    suspend fun fetchPushNotification(id: Long): PushNotificationModel

    @Query("SELECT * FROM pushNotifications ORDER BY id DESC")
    suspend fun fetchAllPushNotification(): List<PushNotificationModel>

    @Insert
    suspend fun insertPushNotification(pushNotification: PushNotificationModel): Long

    @Query("DELETE FROM pushNotifications WHERE id = :id")
    suspend fun deletePushNotificationById(id: Long): Int

    @Query("DELETE FROM pushNotifications")
    suspend fun deleteAllPushNotification()

    /**
     * Returns the number of rows updated: 0 when no row has that id, and still 1 when the row was
     * already marked read.
     */
    @Query("UPDATE pushNotifications SET checkRead = 1 WHERE id = :id")
    suspend fun updateReadStateById(id: Long): Int

    /**
     * Matches startDate by exact equality, not as a range start.
     */
    @Query("SELECT * FROM pushNotifications WHERE startDate = :startDate")
    suspend fun fetchPushNotificationByData(startDate: String): PushNotificationModel
}
