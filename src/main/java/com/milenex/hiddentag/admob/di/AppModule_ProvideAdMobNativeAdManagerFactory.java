/*
 * Supplies AdMobNativeAdManager instances by taking a Context from an injected provider and
 * passing it to AppModule.INSTANCE.provideAdMobNativeAdManager.
 */
package com.milenex.hiddentag.admob.di;

import android.content.Context;

import com.milenex.hiddentag.admob.AdMobNativeAdManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAdMobNativeAdManagerFactory implements Provider<AdMobNativeAdManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAdMobNativeAdManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdMobNativeAdManager get() {
    // Each call fetches the Context again and asks the module again; nothing is cached in this
    // class.
    return provideAdMobNativeAdManager(contextProvider.get());
  }

  public static AdMobNativeAdManager provideAdMobNativeAdManager(Context context) {
    // Dagger's checkNotNullFromProvides throws if the module returns null, so callers never
    // receive a null manager.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAdMobNativeAdManager(context));
  }
}
