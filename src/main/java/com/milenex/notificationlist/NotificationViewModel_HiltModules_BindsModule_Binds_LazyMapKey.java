/*
 * Stores the notification view model's fully qualified class name as a string.
 */
package com.milenex.notificationlist;

public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.notificationlist.NotificationViewModel";
}
