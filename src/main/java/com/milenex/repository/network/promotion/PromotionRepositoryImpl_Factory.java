/*
 * Builds PromotionRepositoryImpl objects for a Dagger graph. The factory holds providers for an
 * Android Context and a PromotionApi. get() resolves them in constructor order and passes them to
 * newInstance, which calls the constructor with both values.
 */
package com.milenex.repository.network.promotion;

import android.content.Context;

import com.milenex.network.retrofit.service.PromotionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionRepositoryImpl_Factory implements Factory<PromotionRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PromotionApi> promotionApiProvider;

  public PromotionRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<PromotionApi> promotionApiProvider) {
    this.contextProvider = contextProvider;
    this.promotionApiProvider = promotionApiProvider;
  }

  @Override
  public PromotionRepositoryImpl get() {
    // Each call makes a new PromotionRepositoryImpl. Neither the repository nor the resolved
    // dependencies are kept in this factory.
    return newInstance(contextProvider.get(), promotionApiProvider.get());
  }

  public static PromotionRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<PromotionApi> promotionApiProvider) {
    return new PromotionRepositoryImpl_Factory(contextProvider, promotionApiProvider);
  }

  /**
   * Builds a repository from dependencies the caller already holds, skipping the providers.
   */
  public static PromotionRepositoryImpl newInstance(Context context,
      PromotionApi promotionApi) {
    return new PromotionRepositoryImpl(context, promotionApi);
  }
}
