package com.milenex.findpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so create() always returns the single instance that InstanceHolder creates on
 * first use.
 */
public final class FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at runtime if provide() yields null instead of the key string.
    return Preconditions.checkNotNullFromProvides(FindPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
