/*
 * Holds a single public static string with the fully qualified name of the
 * NotificationDetailViewModel class.
 */
package com.milenex.hiddentag.notificationdetail;

public final class NotificationDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.hiddentag.notificationdetail.NotificationDetailViewModel";
}
