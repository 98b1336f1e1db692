/*
 * Creates ErrorManager objects for the injector: get() resolves the stored Context provider on
 * every call and passes it to newInstance, which calls the ErrorManager constructor; create()
 * returns a new factory around the provider.
 */
package com.milenex.login.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorManager_Factory implements Factory<ErrorManager> {
  private final Provider<Context> contextProvider;

  public ErrorManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorManager get() {
    return newInstance(contextProvider.get());
  }

  public static ErrorManager_Factory create(Provider<Context> contextProvider) {
    return new ErrorManager_Factory(contextProvider);
  }

  public static ErrorManager newInstance(Context context) {
    return new ErrorManager(context);
  }
}
