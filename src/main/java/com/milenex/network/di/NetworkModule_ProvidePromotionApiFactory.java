/*
 * Produces PromotionApi: get obtains a Retrofit from its provider and passes it to
 * NetworkModule.providePromotionApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.PromotionApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 프로모션 API
 */
public final class NetworkModule_ProvidePromotionApiFactory implements Provider<PromotionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePromotionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromotionApi get() {
    // The Retrofit provider is consulted on every call, and this class caches nothing.
    return providePromotionApi(retrofitProvider.get());
  }

  public static PromotionApi providePromotionApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null for the service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePromotionApi(retrofit));
  }
}
