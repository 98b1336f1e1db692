/*
 * Writes the given PushNotificationRepository straight into the activity's
 * pushNotificationRepository field, with no null check, so the activity sees whatever instance is
 * passed in.
 */
package com.milenex.hiddentagcop;

import com.milenex.repository.local.PushNotificationRepository;

public final class IntroActivity_MembersInjector {
  public static void injectPushNotificationRepository(IntroActivity instance,
      PushNotificationRepository pushNotificationRepository) {
    instance.pushNotificationRepository = pushNotificationRepository;
  }
}
