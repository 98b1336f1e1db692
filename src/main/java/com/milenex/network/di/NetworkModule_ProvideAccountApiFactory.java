/*
 * Produces AccountApi: get obtains a Retrofit from its provider and passes it to
 * NetworkModule.provideAccountApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.AccountApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 계정 정보 API
 */
public final class NetworkModule_ProvideAccountApiFactory implements Provider<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // The Retrofit provider is consulted on every call, and this class caches nothing.
    return provideAccountApi(retrofitProvider.get());
  }

  public static AccountApi provideAccountApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null for the service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccountApi(retrofit));
  }
}
