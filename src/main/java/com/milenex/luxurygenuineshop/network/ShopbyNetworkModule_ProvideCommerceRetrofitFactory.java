/*
 * Builds the commerce Retrofit by taking an OkHttpClient from the injected provider and handing it
 * to ShopbyNetworkModule.provideCommerceRetrofit.
 */
package com.milenex.luxurygenuineshop.network;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 럭셔리 제네뉴인 샵 커머스 Retrofit 객체
 */
public final class ShopbyNetworkModule_ProvideCommerceRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public ShopbyNetworkModule_ProvideCommerceRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is queried again on every call, and this class holds no Retrofit of its
    // own.
    return provideCommerceRetrofit(clientProvider.get());
  }

  public static Retrofit provideCommerceRetrofit(OkHttpClient client) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(ShopbyNetworkModule.INSTANCE.provideCommerceRetrofit(client));
  }
}
