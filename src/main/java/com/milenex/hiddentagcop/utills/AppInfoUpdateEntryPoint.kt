/*
 * Hilt entry point in the singleton component that lets code outside injection fetch the
 * AppInfoUpdate instance.
 */
package com.milenex.hiddentagcop.utills

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppInfoUpdateEntryPoint {
    fun appInfoUpdate(): AppInfoUpdate
}
