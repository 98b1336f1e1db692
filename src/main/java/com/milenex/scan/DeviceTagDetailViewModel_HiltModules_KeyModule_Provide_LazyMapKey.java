/*
 * Keeps the same device tag detail view model class name statically.
 */
package com.milenex.scan;

public final class DeviceTagDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.scan.DeviceTagDetailViewModel";
}
