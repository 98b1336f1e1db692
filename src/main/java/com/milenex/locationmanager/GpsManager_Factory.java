/*
 * Creates GpsManager objects for the injector: get() resolves the stored Context provider on each
 * call and passes the result to newInstance, which calls the GpsManager constructor; create()
 * wraps a provider in a new factory.
 */
package com.milenex.locationmanager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsManager_Factory implements Factory<GpsManager> {
  private final Provider<Context> contextProvider;

  public GpsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GpsManager get() {
    return newInstance(contextProvider.get());
  }

  public static GpsManager_Factory create(Provider<Context> contextProvider) {
    return new GpsManager_Factory(contextProvider);
  }

  public static GpsManager newInstance(Context context) {
    return new GpsManager(context);
  }
}
