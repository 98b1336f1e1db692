/*
 * Holds the same fully qualified class name, used as the key-module lazy map key.
 */
package com.milenex.badges;

public final class BadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.badges.BadgeViewModel";
}
