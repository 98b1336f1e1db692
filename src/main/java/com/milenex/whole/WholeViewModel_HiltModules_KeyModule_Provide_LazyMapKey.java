/*
 * Holds com.milenex.whole.WholeViewModel as a reassignable static string, the same value as its
 * BindsModule counterpart.
 */
package com.milenex.whole;

public final class WholeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.whole.WholeViewModel";
}
