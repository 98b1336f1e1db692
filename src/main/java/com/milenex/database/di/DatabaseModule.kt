/*
 * Builds the app's single Room database for the singleton component and registers the schema
 * migrations, so upgrades from older versions keep existing rows.
 */
package com.milenex.database.di

import android.content.Context
import androidx.room.Room
import com.milenex.database.HTDatabase
import com.milenex.database.migration.MIGRATION_1_2
import com.milenex.database.migration.MIGRATION_2_3
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun providesHTDatabase(
        @ApplicationContext context: Context,
    ): HTDatabase = Room.databaseBuilder(
        context = context,
        klass = HTDatabase::class.java,
        name = "HiddenTagX-database",
    )
        .addMigrations(MIGRATION_1_2)
        .addMigrations(MIGRATION_2_3)
        .build()
}
