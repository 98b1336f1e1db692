/*
 * Wraps PromotionWebViewViewModel_HiltModules.KeyModule.provide() as a Factory of Boolean whose
 * get() boxes its true result. The factory holds no state, so create() hands out a single instance
 * that the nested holder class initializes on first use.
 */
package com.milenex.promotionwebview;

import dagger.internal.Factory;

public final class PromotionWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromotionWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromotionWebViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PromotionWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
