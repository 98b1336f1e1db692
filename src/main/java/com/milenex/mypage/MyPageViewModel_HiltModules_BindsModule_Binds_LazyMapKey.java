/*
 * Stores the MyPage view model's fully qualified class name as a static string.
 */
package com.milenex.mypage;

public final class MyPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.mypage.MyPageViewModel";
}
