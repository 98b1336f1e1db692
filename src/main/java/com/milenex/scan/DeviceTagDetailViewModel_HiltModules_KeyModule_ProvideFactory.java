package com.milenex.scan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if KeyModule.provide() returns null, so a null key never
   * enters the set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceTagDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single stateless instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
