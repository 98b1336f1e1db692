/*
 * Produces ScanHistoryApi: get obtains a Retrofit from its provider and hands it to
 * NetworkModule.provideScanHistoryApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.ScanHistoryApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 스캔 히스토리 API
 */
public final class NetworkModule_ProvideScanHistoryApiFactory implements Provider<ScanHistoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideScanHistoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScanHistoryApi get() {
    // The Retrofit provider is consulted on every call, and this class caches nothing.
    return provideScanHistoryApi(retrofitProvider.get());
  }

  public static ScanHistoryApi provideScanHistoryApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so no null service escapes.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideScanHistoryApi(retrofit));
  }
}
