/*
 * Dagger factory that produces a PushNotificationDAO. get() asks the injected provider for an
 * HTDatabase on every call and hands it to the static providesPushNotificationDao, which delegates
 * to DaosModule.INSTANCE. Whether the same database is reused depends on that provider's scope,
 * and a null result from the module throws.
 */
package com.milenex.database.di;

import com.milenex.database.HTDatabase;
import com.milenex.database.dao.PushNotificationDAO;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaosModule_ProvidesPushNotificationDaoFactory implements Provider<PushNotificationDAO> {
  private final Provider<HTDatabase> htDatabaseProvider;

  public DaosModule_ProvidesPushNotificationDaoFactory(Provider<HTDatabase> htDatabaseProvider) {
    this.htDatabaseProvider = htDatabaseProvider;
  }

  @Override
  public PushNotificationDAO get() {
    return providesPushNotificationDao(htDatabaseProvider.get());
  }

  public static PushNotificationDAO providesPushNotificationDao(HTDatabase htDatabase) {
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.providesPushNotificationDao(htDatabase));
  }
}
