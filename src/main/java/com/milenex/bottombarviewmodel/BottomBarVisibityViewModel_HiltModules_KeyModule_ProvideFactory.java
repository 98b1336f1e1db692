package com.milenex.bottombarviewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so all callers share one instance. The nested holder defers creating it until
    // create() first runs, and class initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from KeyModule.provide immediately, since the method carries no nullable
    // marker and the set must not hold null.
    return Preconditions.checkNotNullFromProvides(BottomBarVisibityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomBarVisibityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
