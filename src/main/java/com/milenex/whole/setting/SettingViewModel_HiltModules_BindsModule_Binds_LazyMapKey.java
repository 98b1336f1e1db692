/*
 * Stores the class name com.milenex.whole.setting.SettingViewModel in a public, non-final static
 * String.
 */
package com.milenex.whole.setting;

public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.whole.setting.SettingViewModel";
}
