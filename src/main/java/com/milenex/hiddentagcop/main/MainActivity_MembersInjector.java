/*
 * Static setters that write MainActivity's four injected dependencies into its fields, one field
 * per method. They assign directly, so those fields must stay non-private and visible within this
 * package. Nothing checks for null, and a second call simply replaces the earlier value.
 */
package com.milenex.hiddentagcop.main;

import com.milenex.hiddentagcop.utills.AppInfoUpdate;
import com.milenex.repository.local.PushNotificationRepository;
import com.milenex.repository.network.CommonRepository;
import com.milenex.repository.network.UserRepository;

public final class MainActivity_MembersInjector {
  public static void injectUserRepository(MainActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectCommonRepository(MainActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectPushNotificationRepository(MainActivity instance,
      PushNotificationRepository pushNotificationRepository) {
    instance.pushNotificationRepository = pushNotificationRepository;
  }

  public static void injectAppInfoUpdate(MainActivity instance, AppInfoUpdate appInfoUpdate) {
    instance.appInfoUpdate = appInfoUpdate;
  }
}
