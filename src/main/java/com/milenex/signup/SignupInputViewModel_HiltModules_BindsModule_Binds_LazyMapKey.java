/*
 * Stores the class name com.milenex.signup.SignupInputViewModel in a public, non-final static
 * String.
 */
package com.milenex.signup;

public final class SignupInputViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.signup.SignupInputViewModel";
}
