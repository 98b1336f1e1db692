/*
 * Declares a Room database at schema version 3 over two entity tables, with schema export enabled,
 * and exposes one DAO per entity through abstract accessors that HTDatabase_Impl fills in.
 */
package com.milenex.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.milenex.database.dao.DeviceTagDao
import com.milenex.database.dao.PushNotificationDAO
import com.milenex.database.model.DeviceTagModel
import com.milenex.database.model.PushNotificationModel

@Database(
    entities = [
        DeviceTagModel::class, PushNotificationModel::class
    ],
    version =  3,
    exportSchema = true
)
abstract class HTDatabase: RoomDatabase() {
    abstract fun deviceTagDao() : DeviceTagDao
    abstract fun pushNotificationDAO() : PushNotificationDAO
}
