/*
 * Holds the fully qualified view model class name used as a Hilt lazy map key.
 */
package com.milenex.badges;

public final class BadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.badges.BadgeViewModel";
}
