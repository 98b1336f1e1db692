/*
 * Provides the Boolean value from KeyModule.provide() for the DeviceTagViewModel class-keyed map.
 * create() returns one stateless factory instance.
 */
package com.milenex.scan;

import dagger.internal.Factory;

public final class DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceTagViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers building the singleton until create() first loads this holder. Class initialization
   * makes that one-time construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceTagViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
