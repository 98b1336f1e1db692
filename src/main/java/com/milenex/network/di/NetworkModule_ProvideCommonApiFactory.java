/*
 * Produces CommonApi: get obtains a Retrofit from its provider and passes it to
 * NetworkModule.provideCommonApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.CommonApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 공통 API
 */
public final class NetworkModule_ProvideCommonApiFactory implements Provider<CommonApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCommonApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    // The Retrofit provider is consulted on every call, and this class caches nothing.
    return provideCommonApi(retrofitProvider.get());
  }

  public static CommonApi provideCommonApi(Retrofit retrofit) {
    // Throws if the module returns null for the service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCommonApi(retrofit));
  }
}
