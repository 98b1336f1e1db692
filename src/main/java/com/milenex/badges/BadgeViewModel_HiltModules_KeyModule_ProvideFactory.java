/*
 * Supplies the constant true that KeyModule.provide() returns, boxed as a Boolean, through one
 * shared stateless factory instance.
 */
package com.milenex.badges;

import dagger.internal.Factory;

public final class BadgeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BadgeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on the first create() call, so the single instance is built
    // lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BadgeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BadgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BadgeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
