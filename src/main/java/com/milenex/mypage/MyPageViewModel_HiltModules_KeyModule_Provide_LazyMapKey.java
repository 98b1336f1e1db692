/*
 * Keeps the same MyPage view model class name in a static field.
 */
package com.milenex.mypage;

public final class MyPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.mypage.MyPageViewModel";
}
