/*
 * Supplies each DAO by asking the injected HTDatabase for it, so every DAO comes from whatever
 * database instance the graph provides.
 */
package com.milenex.database.di

import com.milenex.database.HTDatabase
import com.milenex.database.dao.DeviceTagDao
import com.milenex.database.dao.PushNotificationDAO
import dagger.Provides

object DaosModule {
    @Provides
    fun providesPushNotificationDao(
        database: HTDatabase,
    ): PushNotificationDAO = database.pushNotificationDAO()

    @Provides
    fun providesDeviceTagDao(
        database: HTDatabase,
    ): DeviceTagDao = database.deviceTagDao()
}
