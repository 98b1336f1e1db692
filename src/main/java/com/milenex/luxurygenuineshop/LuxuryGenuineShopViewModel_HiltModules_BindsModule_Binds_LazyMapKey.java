/*
 * Stores a fully qualified view model class name as a public static string.
 */
package com.milenex.luxurygenuineshop;

public final class LuxuryGenuineShopViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.luxurygenuineshop.LuxuryGenuineShopViewModel";
}
