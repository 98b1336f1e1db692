/*
 * Tells Hilt to supply DeviceTagRepositoryImpl wherever DeviceTagRepository is injected, from a
 * module installed in the application-wide singleton component.
 */
package com.milenex.repository.local.di

import com.milenex.repository.local.DeviceTagRepository
import com.milenex.repository.local.DeviceTagRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class LocalRepositoryModule {
    @Singleton
    @Binds
    abstract fun bindsDeviceTagRepository(
        deviceTagRepositoryImpl: DeviceTagRepositoryImpl
    ): DeviceTagRepository
}
