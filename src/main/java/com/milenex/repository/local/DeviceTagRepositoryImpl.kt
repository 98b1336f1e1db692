/*
 * Wraps the device tag DAO. Each read becomes a cold flow that emits once, after each model is
 * mapped to DeviceTag, while inserts and deletes pass straight through.
 */
package com.milenex.repository.local

import com.milenex.data.DeviceTag
import com.milenex.database.dao.DeviceTagDao
import com.milenex.database.model.DeviceTagModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeviceTagRepositoryImpl(
    private val deviceTagDao: DeviceTagDao
) : DeviceTagRepository {
    override fun fetchDeviceTag(deviceTagId: Long): Flow<DeviceTag> {
        // The DAO read runs only when the flow is collected, and each collection queries again.
        return flow { emit(deviceTagDao.fetchDeviceTag(deviceTagId).toDeviceTag()) }
    }

    override fun fetchAllDeviceTag(): Flow<List<DeviceTag>> = flow {
        // Null entries are dropped before mapping, so the emitted list holds only real tags.
        deviceTagDao.fetchAllDeviceTag().filterNotNull().map { it.toDeviceTag() }.also { emit(it) }
    }

    override suspend fun deleteDuplicateBySrnoAndUniqTime(srno: String, uniqTime: String): Int {
        return deviceTagDao.deleteDuplicatesByUniqTimeAndSrno(srno, uniqTime)
    }

    override suspend fun insertDeviceTag(deviceTag: DeviceTagModel) {
        deviceTagDao.insertDeviceTag(deviceTag)
    }

    override suspend fun deleteDeviceTagById(deviceTagId: Long): Int {
        return deviceTagDao.deleteDeviceTagById(deviceTagId)
    }
}
