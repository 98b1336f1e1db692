/*
 * Wraps CommunityWriteViewModel_HiltModules.KeyModule.provide() in a Factory<Boolean>, so get()
 * returns true, boxed, on every call.
 */
package com.milenex.communitywrite;

import dagger.internal.Factory;

public final class CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance each time; the factory holds no state, so callers can share it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommunityWriteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityWriteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
