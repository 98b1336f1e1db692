/*
 * Dagger factory that produces a DeviceTagDao. get() pulls an HTDatabase from the injected
 * provider and passes it to the static providesDeviceTagDao, which calls DaosModule's method on
 * its singleton INSTANCE. checkNotNullFromProvides throws if that method returns null, so no null
 * DAO is handed out.
 */
package com.milenex.database.di;

import com.milenex.database.HTDatabase;
import com.milenex.database.dao.DeviceTagDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaosModule_ProvidesDeviceTagDaoFactory implements Provider<DeviceTagDao> {
  private final Provider<HTDatabase> htDatabaseProvider;

  public DaosModule_ProvidesDeviceTagDaoFactory(Provider<HTDatabase> htDatabaseProvider) {
    this.htDatabaseProvider = htDatabaseProvider;
  }

  @Override
  public DeviceTagDao get() {
    return providesDeviceTagDao(htDatabaseProvider.get());
  }

  public static DeviceTagDao providesDeviceTagDao(HTDatabase htDatabase) {
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.providesDeviceTagDao(htDatabase));
  }
}
