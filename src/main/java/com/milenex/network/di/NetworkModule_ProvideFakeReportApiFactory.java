/*
 * Produces FakeReportApi: get obtains a Retrofit from its provider and hands it to
 * NetworkModule.provideFakeReportApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.FakeReportApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 불법신고하기 관련 API
 */
public final class NetworkModule_ProvideFakeReportApiFactory implements Provider<FakeReportApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFakeReportApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FakeReportApi get() {
    // The Retrofit provider is consulted on every call, and this class caches nothing.
    return provideFakeReportApi(retrofitProvider.get());
  }

  public static FakeReportApi provideFakeReportApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so no null service escapes.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFakeReportApi(retrofit));
  }
}
