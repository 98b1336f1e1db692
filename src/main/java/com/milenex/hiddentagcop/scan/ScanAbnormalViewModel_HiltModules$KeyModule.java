/*
 * Supplies a constant true from provide, with no inputs and no state.
 */
package com.milenex.hiddentagcop.scan;

public final class ScanAbnormalViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
