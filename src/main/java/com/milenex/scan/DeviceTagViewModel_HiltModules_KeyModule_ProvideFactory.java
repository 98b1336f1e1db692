package com.milenex.scan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance, since the factory holds no state.
   */
  public static DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Rejects a null result from KeyModule.provide() with an exception instead of adding null to the
   * key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceTagViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
