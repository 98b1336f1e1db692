/*
 * Holds the fully qualified ScanAbnormalViewModel class name as a string key.
 */
package com.milenex.hiddentagcop.scan;

public final class ScanAbnormalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.hiddentagcop.scan.ScanAbnormalViewModel";
}
