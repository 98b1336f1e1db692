package com.milenex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.milenex.database.model.PushNotificationModel

@Dao
interface PushNotificationDAO {
    /**
     * Returns null when no row matches, unlike fetchDeviceTag, which throws.
     */
    @Query("SELECT * FROM PushNotification WHERE id = :id")
    suspend fun fetchPushNotification(id: Long): PushNotificationModel?

    @Query("SELECT * FROM PushNotification ORDER BY created_at DESC")
    suspend fun fetchAllPushNotification(): List<PushNotificationModel?>

    @Insert
    suspend fun insertPushNotification(pushNotification: PushNotificationModel): Long

    @Query("DELETE FROM PushNotification WHERE id = :id")
    suspend fun deletePushNotificationById(id: Long): Int

    @Query("DELETE FROM PushNotification")
    suspend fun deleteAllPushNotification()

    /**
     * Returns the number of rows updated, which is 0 for an unknown id.
     */
    @Query("UPDATE PushNotification SET read_yn = true WHERE id = :id")
    suspend fun updateReadStateById(id: Long): Int

    /**
     * Matches created_at by exact equality, not as a range start.
     */
    @Query("SELECT * FROM PushNotification WHERE created_at = :startDate")
    suspend fun fetchPushNotificationByData(startDate: String): PushNotificationModel?
}
