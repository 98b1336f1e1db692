/*
 * Holds com.milenex.signup.SignupViewModel as a reassignable static string, the same value as its
 * BindsModule counterpart.
 */
package com.milenex.signup;

public final class SignupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.signup.SignupViewModel";
}
