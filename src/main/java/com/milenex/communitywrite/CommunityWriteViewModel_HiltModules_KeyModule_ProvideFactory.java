package com.milenex.communitywrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holds no state, so a single instance serves all callers. The holder class creates it lazily
    // on first access, with thread safety from class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if KeyModule.provide returns null, since that method is not
    // declared nullable and the set must not hold null.
    return Preconditions.checkNotNullFromProvides(CommunityWriteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
