/*
 * Holds the same class name string for the key-module side of the Hilt lazy map.
 */
package com.milenex.bottombarviewmodel;

public final class BottomBarVisibityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.bottombarviewmodel.BottomBarVisibityViewModel";
}
