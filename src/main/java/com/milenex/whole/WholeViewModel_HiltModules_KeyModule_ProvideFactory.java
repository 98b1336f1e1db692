/*
 * Presents KeyModule.provide to Dagger as a Factory<Boolean> whose get returns true; create hands
 * out one shared instance.
 */
package com.milenex.whole;

import dagger.internal.Factory;

public final class WholeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WholeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WholeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE to its first use, and the JVM initializes it once.
   */
  private static final class InstanceHolder {
    private static final WholeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WholeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
