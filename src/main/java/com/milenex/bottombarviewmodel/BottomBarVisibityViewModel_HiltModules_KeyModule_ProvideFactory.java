/*
 * Exposes BottomBarVisibityViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>; get()
 * and the static provide() both forward to it, and create() always returns the one holder-held
 * instance.
 */
package com.milenex.bottombarviewmodel;

import dagger.internal.Factory;

public final class BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomBarVisibityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialised, which happens on the first create() call.
     */
    private static final BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
