/*
 * Holds a single public static string with the fully qualified name of the IntroViewModel class.
 */
package com.milenex.hiddentagcop;

public final class IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.hiddentagcop.IntroViewModel";
}
