/*
 * Supplies KeyModule's constant true as a Dagger Factory. get boxes the static provide result, and
 * create returns a single shared instance.
 */
package com.milenex.fakereport;

import dagger.internal.Factory;

public final class FakeReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FakeReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FakeReportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built lazily, the first time create loads this holder class, relying on Java
   * class initialisation rather than locks.
   */
  private static final class InstanceHolder {
    private static final FakeReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FakeReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
