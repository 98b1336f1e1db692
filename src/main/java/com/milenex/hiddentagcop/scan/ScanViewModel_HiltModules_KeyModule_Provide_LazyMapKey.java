/*
 * Holds the fully qualified ScanViewModel class name as a string key.
 */
package com.milenex.hiddentagcop.scan;

public final class ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.hiddentagcop.scan.ScanViewModel";
}
