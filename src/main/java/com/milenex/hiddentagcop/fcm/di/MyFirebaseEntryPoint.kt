/*
 * Hilt entry point on the singleton component, letting code outside constructor injection fetch
 * the PushNotificationRepository binding.
 */
package com.milenex.hiddentagcop.fcm.di

import com.milenex.repository.local.PushNotificationRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface MyFirebaseEntryPoint {
    fun pushNotificationRepository(): PushNotificationRepository
}
