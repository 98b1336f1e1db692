/*
 * Declares device tag storage: flows that read one tag or all tags, and suspend calls to insert
 * tags, delete a tag by id, or delete duplicates matched by srno and uniqTime.
 */
package com.milenex.repository.local

import com.milenex.data.DeviceTag
import com.milenex.database.model.DeviceTagModel
import kotlinx.coroutines.flow.Flow

interface DeviceTagRepository {
    fun fetchDeviceTag(deviceTagId: Long) : Flow<DeviceTag>
    fun fetchAllDeviceTag() : Flow<List<DeviceTag>>
    suspend fun deleteDuplicateBySrnoAndUniqTime(srno: String, uniqTime: String) : Int
    suspend fun insertDeviceTag(deviceTag: DeviceTagModel)
    suspend fun deleteDeviceTagById(deviceTagId: Long): Int
}
