package com.milenex.notificationlist;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the provider for a Context and returns a fresh NotificationViewModel; nothing is
 * cached.
 */
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Context> contextProvider;

  public NotificationViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<Context> contextProvider) {
    return new NotificationViewModel_Factory(contextProvider);
  }

  /**
   * Direct construction path with no provider lookup.
   */
  public static NotificationViewModel newInstance(Context context) {
    return new NotificationViewModel(context);
  }
}
