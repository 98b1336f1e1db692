/*
 * Exposes one static method, provide(), which always returns true; it reads no input or state.
 */
package com.milenex.hiddentag.notificationdetail;

public final class NotificationDetailViewModel_HiltModules$KeyModule {
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static boolean provide() {
    return true;
  }
}
