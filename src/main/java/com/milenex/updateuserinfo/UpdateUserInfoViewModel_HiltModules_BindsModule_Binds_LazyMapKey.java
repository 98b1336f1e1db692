/*
 * Stores the class name com.milenex.updateuserinfo.UpdateUserInfoViewModel in a public, non-final
 * static String.
 */
package com.milenex.updateuserinfo;

public final class UpdateUserInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.updateuserinfo.UpdateUserInfoViewModel";
}
