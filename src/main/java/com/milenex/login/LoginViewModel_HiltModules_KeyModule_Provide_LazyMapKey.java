/*
 * Holds the fully qualified LoginViewModel class name as a string key.
 */
package com.milenex.login;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.login.LoginViewModel";
}
