/*
 * Builds the shop OkHttpClient: get pulls a logging interceptor from its provider and passes it to
 * ShopbyNetworkModule.provideOkhttpClient.
 */
package com.milenex.luxurygenuineshop.network;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ShopbyNetworkModule_ProvideOkhttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public ShopbyNetworkModule_ProvideOkhttpClientFactory(
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched from the provider on each call, and nothing is stored here.
    return provideOkhttpClient(interceptorProvider.get());
  }

  public static OkHttpClient provideOkhttpClient(
      HttpLoggingInterceptor interceptor) {
    // Throws rather than returning null if the module yields no client.
    return Preconditions.checkNotNullFromProvides(ShopbyNetworkModule.INSTANCE.provideOkhttpClient(interceptor));
  }
}
