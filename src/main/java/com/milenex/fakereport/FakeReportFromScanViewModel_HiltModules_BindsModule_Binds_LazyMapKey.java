/*
 * Holds the fully qualified view model class name used as a Hilt lazy map key.
 */
package com.milenex.fakereport;

public final class FakeReportFromScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.fakereport.FakeReportFromScanViewModel";
}
