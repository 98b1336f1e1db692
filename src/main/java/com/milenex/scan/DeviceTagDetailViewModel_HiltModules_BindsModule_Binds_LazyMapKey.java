/*
 * Stores the device tag detail view model's qualified class name as a string.
 */
package com.milenex.scan;

public final class DeviceTagDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.scan.DeviceTagDetailViewModel";
}
