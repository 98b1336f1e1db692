/*
 * Stores the class name com.milenex.whole.WholeViewModel in a public, non-final static String.
 */
package com.milenex.whole;

public final class WholeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.whole.WholeViewModel";
}
