/*
 * Produces NetworkConnectionApi: get obtains a Retrofit from its provider and hands it to
 * NetworkModule.provideNetworkConnectionApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.NetworkConnectionApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 네트워크연결 API
 */
public final class NetworkModule_ProvideNetworkConnectionApiFactory implements Provider<NetworkConnectionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNetworkConnectionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkConnectionApi get() {
    // The Retrofit provider is consulted on every call, and this class keeps no instance of its
    // own.
    return provideNetworkConnectionApi(retrofitProvider.get());
  }

  public static NetworkConnectionApi provideNetworkConnectionApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so callers never see a null
    // service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkConnectionApi(retrofit));
  }
}
