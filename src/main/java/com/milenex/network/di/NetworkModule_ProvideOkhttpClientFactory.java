/*
 * Builds the OkHttpClient: get pulls a logging interceptor from its provider and passes it to
 * NetworkModule.provideOkhttpClient.
 */
package com.milenex.network.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkhttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetworkModule_ProvideOkhttpClientFactory(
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
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkhttpClient(interceptor));
  }
}
