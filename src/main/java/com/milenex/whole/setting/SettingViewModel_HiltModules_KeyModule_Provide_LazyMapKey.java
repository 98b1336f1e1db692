/*
 * Holds com.milenex.whole.setting.SettingViewModel as a reassignable static string, the same value
 * as its BindsModule counterpart.
 */
package com.milenex.whole.setting;

public final class SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.whole.setting.SettingViewModel";
}
