/*
 * Stores the promotion view model's fully qualified class name as a string.
 */
package com.milenex.promotion;

public final class PromotionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.promotion.PromotionViewModel";
}
