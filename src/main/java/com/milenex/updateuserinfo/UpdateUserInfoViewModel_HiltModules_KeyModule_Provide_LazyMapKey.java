/*
 * Holds com.milenex.updateuserinfo.UpdateUserInfoViewModel as a reassignable static string, the
 * same value as its BindsModule counterpart.
 */
package com.milenex.updateuserinfo;

public final class UpdateUserInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.updateuserinfo.UpdateUserInfoViewModel";
}
