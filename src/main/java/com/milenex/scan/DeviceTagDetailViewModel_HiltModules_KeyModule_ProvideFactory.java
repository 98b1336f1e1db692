/*
 * Provides the Boolean value from KeyModule.provide() for the DeviceTagDetailViewModel class-keyed
 * map. create() returns one shared, stateless factory.
 */
package com.milenex.scan;

import dagger.internal.Factory;

public final class DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceTagDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created only when create() first touches this holder class. Java's
   * class-initialization rules make that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceTagDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
