/*
 * Stores the promotion web view model's qualified class name as a string.
 */
package com.milenex.promotionwebview;

public final class PromotionWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.promotionwebview.PromotionWebViewViewModel";
}
