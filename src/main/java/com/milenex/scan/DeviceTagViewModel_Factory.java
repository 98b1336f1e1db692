/*
 * Builds DeviceTagViewModel objects from a Context provider and a DeviceTagRepository provider.
 * get() resolves both providers and passes the results to newInstance, which calls the
 * two-argument constructor. The matching binding in DeviceTagViewModel_HiltModules registers this
 * view model under its class key.
 */
package com.milenex.scan;

import android.content.Context;

import com.milenex.repository.local.DeviceTagRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTagViewModel_Factory implements Factory<DeviceTagViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceTagRepository> deviceTagRepositoryProvider;

  public DeviceTagViewModel_Factory(Provider<Context> contextProvider,
      Provider<DeviceTagRepository> deviceTagRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceTagRepositoryProvider = deviceTagRepositoryProvider;
  }

  @Override
  public DeviceTagViewModel get() {
    // Resolves the providers in constructor order, Context and then the repository. Each call
    // creates a new view model.
    return newInstance(contextProvider.get(), deviceTagRepositoryProvider.get());
  }

  public static DeviceTagViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DeviceTagRepository> deviceTagRepositoryProvider) {
    return new DeviceTagViewModel_Factory(contextProvider, deviceTagRepositoryProvider);
  }

  /**
   * Builds the view model from values the caller supplies, without any provider lookups.
   */
  public static DeviceTagViewModel newInstance(Context context,
      DeviceTagRepository deviceTagRepository) {
    return new DeviceTagViewModel(context, deviceTagRepository);
  }
}
