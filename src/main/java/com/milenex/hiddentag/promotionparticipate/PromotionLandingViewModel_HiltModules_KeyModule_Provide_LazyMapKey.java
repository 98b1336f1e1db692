/*
 * Holds a single public static string with the fully qualified name of the
 * PromotionLandingViewModel class.
 */
package com.milenex.hiddentag.promotionparticipate;

public final class PromotionLandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.hiddentag.promotionparticipate.PromotionLandingViewModel";
}
