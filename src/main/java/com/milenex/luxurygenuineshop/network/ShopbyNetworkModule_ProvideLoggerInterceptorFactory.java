/*
 * Supplies an HttpLoggingInterceptor straight from ShopbyNetworkModule.provideLoggerInterceptor,
 * with no inputs and no caching in this class.
 */
package com.milenex.luxurygenuineshop.network;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ShopbyNetworkModule_ProvideLoggerInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggerInterceptor();
  }

  public static HttpLoggingInterceptor provideLoggerInterceptor() {
    // A null interceptor from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(ShopbyNetworkModule.INSTANCE.provideLoggerInterceptor());
  }
}
