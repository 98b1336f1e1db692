/*
 * Wraps KeyModule's constant true in a Dagger Factory. get boxes the static provide result, and
 * create always returns the one holder instance.
 */
package com.milenex.findpassword;

import dagger.internal.Factory;

public final class FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java class initialisation creates this instance on first use of create, so no explicit locking
   * is needed.
   */
  private static final class InstanceHolder {
    private static final FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
