/*
 * Declares the Room queries on the scanResults table: an insert that returns the new row id, reads
 * by id or in ascending id order, and deletes that return removed-row counts.
 */
package com.milenex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.milenex.database.model.DeviceTagModel

@Dao
interface DeviceTagDao {
    @Insert
    suspend fun insertDeviceTag(deviceTag: DeviceTagModel): Long

    @Query("SELECT * FROM scanResults WHERE id = :id")
    suspend fun fetchDeviceTag(id: Long): DeviceTagModel

    @Query("SELECT * FROM scanResults ORDER BY id ASC")
    suspend fun fetchAllDeviceTag(): List<DeviceTagModel?>

    /**
     * Only rows of the given uniqTime and serialNumber pair are deleted, and the lowest id of that
     * pair is kept.
     */
    @Query("""
        DELETE FROM scanResults
        WHERE id NOT IN (
            SELECT MIN(id)
            FROM scanResults
            GROUP BY uniqTime, serialNumber
        ) AND uniqTime = :uniqTime AND serialNumber = :srno
    """)
    suspend fun deleteDuplicatesByUniqTimeAndSrno(srno: String, uniqTime: String): Int

    @Query("DELETE FROM scanResults WHERE id = :deviceTagId")
    suspend fun deleteDeviceTagById(deviceTagId: Long): Int

}
