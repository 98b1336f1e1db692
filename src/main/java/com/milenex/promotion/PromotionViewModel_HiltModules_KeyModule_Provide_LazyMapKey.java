/*
 * Keeps the same promotion view model class name in a static field.
 */
package com.milenex.promotion;

public final class PromotionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.promotion.PromotionViewModel";
}
