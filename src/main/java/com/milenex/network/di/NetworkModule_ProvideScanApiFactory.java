/*
 * Produces ScanApi: get obtains a Retrofit from its provider and passes it to
 * NetworkModule.provideScanApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.ScanApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 스캔 API
 */
public final class NetworkModule_ProvideScanApiFactory implements Provider<ScanApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideScanApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScanApi get() {
    // The Retrofit provider is consulted on every call, and this class caches nothing.
    return provideScanApi(retrofitProvider.get());
  }

  public static ScanApi provideScanApi(Retrofit retrofit) {
    // Throws if the module returns null for the service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideScanApi(retrofit));
  }
}
