/*
 * Keeps the same fully qualified view model class name in a public static string.
 */
package com.milenex.luxurygenuineshop;

public final class LuxuryGenuineShopViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.luxurygenuineshop.LuxuryGenuineShopViewModel";
}
