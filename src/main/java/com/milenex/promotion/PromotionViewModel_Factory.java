/*
 * Supplies PromotionViewModel instances to Dagger by holding a Context provider and a
 * PromotionRepository provider. On each get(), it resolves both and passes them to the constructor
 * through newInstance(). create() wraps given providers in a new factory, and newInstance() builds
 * a view model straight from ready values.
 */
package com.milenex.promotion;

import android.content.Context;

import com.milenex.repository.network.promotion.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionViewModel_Factory implements Factory<PromotionViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public PromotionViewModel_Factory(Provider<Context> contextProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public PromotionViewModel get() {
    // The context is resolved before the repository, and each call yields a new view model.
    return newInstance(contextProvider.get(), promotionRepositoryProvider.get());
  }

  public static PromotionViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new PromotionViewModel_Factory(contextProvider, promotionRepositoryProvider);
  }

  public static PromotionViewModel newInstance(Context context,
      PromotionRepository promotionRepository) {
    return new PromotionViewModel(context, promotionRepository);
  }
}
