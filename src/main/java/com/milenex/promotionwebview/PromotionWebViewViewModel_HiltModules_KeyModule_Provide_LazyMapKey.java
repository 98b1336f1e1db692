/*
 * Keeps the same promotion web view model class name in a static field.
 */
package com.milenex.promotionwebview;

public final class PromotionWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.promotionwebview.PromotionWebViewViewModel";
}
