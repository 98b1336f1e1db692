/*
 * Supplies an HttpLoggingInterceptor straight from NetworkModule.provideLoggerInterceptor, with no
 * inputs and no caching here.
 */
package com.milenex.network.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggerInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggerInterceptor();
  }

  public static HttpLoggingInterceptor provideLoggerInterceptor() {
    // A null interceptor from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggerInterceptor());
  }
}
