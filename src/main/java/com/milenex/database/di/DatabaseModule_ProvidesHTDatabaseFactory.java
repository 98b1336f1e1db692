/*
 * Dagger factory for HTDatabase. get() fetches a Context from its provider and passes it to the
 * static providesHTDatabase, which delegates to DatabaseModule.INSTANCE. A null result from that
 * module makes checkNotNullFromProvides throw instead of returning.
 */
package com.milenex.database.di;

import android.content.Context;

import com.milenex.database.HTDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvidesHTDatabaseFactory implements Provider<HTDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesHTDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HTDatabase get() {
    return providesHTDatabase(contextProvider.get());
  }

  public static HTDatabase providesHTDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesHTDatabase(context));
  }
}
