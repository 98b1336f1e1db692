/*
 * Creates SettingViewModel objects for Dagger from a single Context provider: create stores the
 * provider, and each get reads it and builds a new view model through newInstance.
 */
package com.milenex.whole.setting;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<Context> contextProvider;

  public SettingViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<Context> contextProvider) {
    return new SettingViewModel_Factory(contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context and need no provider.
   */
  public static SettingViewModel newInstance(Context context) {
    return new SettingViewModel(context);
  }
}
