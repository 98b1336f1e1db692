/*
 * Holds the fully qualified view model class name, spelled as declared, for the Hilt lazy map key.
 */
package com.milenex.bottombarviewmodel;

public final class BottomBarVisibityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.bottombarviewmodel.BottomBarVisibityViewModel";
}
