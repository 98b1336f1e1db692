/*
 * Keeps the same notification view model class name in a static field.
 */
package com.milenex.notificationlist;

public final class NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.notificationlist.NotificationViewModel";
}
