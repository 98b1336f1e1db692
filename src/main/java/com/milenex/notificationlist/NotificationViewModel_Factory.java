/*
 * Supplies NotificationViewModel instances to Dagger. Three providers are held from construction,
 * and get() resolves them in a fixed order (context, push notification repository, promotion
 * repository) before calling the constructor through newInstance(). create() wraps given providers
 * in a new factory, while newInstance() builds the view model from values the caller already has.
 */
package com.milenex.notificationlist;

import android.content.Context;

import com.milenex.repository.local.PushNotificationRepository;
import com.milenex.repository.network.promotion.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the providers for a Context and the two repositories and returns a fresh
 * NotificationViewModel; nothing is cached.
 */
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<PromotionRepository> promotionRepositoryProvider;

  /**
   * Stores the providers without calling them and checks none of them for null.
   */
  public NotificationViewModel_Factory(Provider<Context> contextProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Providers are resolved at call time, not in the constructor, so a failing provider raises
    // its error only when get() runs.
    return newInstance(contextProvider.get(), pushNotificationRepositoryProvider.get(), promotionRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new NotificationViewModel_Factory(contextProvider, pushNotificationRepositoryProvider, promotionRepositoryProvider);
  }

  public static NotificationViewModel newInstance(Context context,
      PushNotificationRepository pushNotificationRepository,
      PromotionRepository promotionRepository) {
    return new NotificationViewModel(context, pushNotificationRepository, promotionRepository);
  }
}
