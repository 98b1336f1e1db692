/*
 * Supplies PromotionWebViewViewModel instances to Dagger by holding providers for a Context and a
 * GpsManager. Each get() resolves them in that order and hands the values to the constructor
 * through newInstance(). create() wraps given providers in a new factory, and newInstance() builds
 * the view model from values already in hand.
 */
package com.milenex.promotionwebview;

import android.content.Context;

import com.milenex.locationmanager.GpsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionWebViewViewModel_Factory implements Factory<PromotionWebViewViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GpsManager> gpsManagerProvider;

  public PromotionWebViewViewModel_Factory(Provider<Context> contextProvider,
      Provider<GpsManager> gpsManagerProvider) {
    this.contextProvider = contextProvider;
    this.gpsManagerProvider = gpsManagerProvider;
  }

  @Override
  public PromotionWebViewViewModel get() {
    // No instance is kept between calls.
    return newInstance(contextProvider.get(), gpsManagerProvider.get());
  }

  public static PromotionWebViewViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GpsManager> gpsManagerProvider) {
    return new PromotionWebViewViewModel_Factory(contextProvider, gpsManagerProvider);
  }

  public static PromotionWebViewViewModel newInstance(Context context, GpsManager gpsManager) {
    return new PromotionWebViewViewModel(context, gpsManager);
  }
}
