/*
 * Builds FakeReportRepositoryImpl objects for a Dagger graph from one stored FakeReportApi
 * provider. get() takes the provider's current API object and hands it to newInstance, which calls
 * the constructor.
 */
package com.milenex.repository.network;

import com.milenex.network.retrofit.service.FakeReportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FakeReportRepositoryImpl_Factory implements Factory<FakeReportRepositoryImpl> {
  private final Provider<FakeReportApi> fakeReportApiProvider;

  public FakeReportRepositoryImpl_Factory(Provider<FakeReportApi> fakeReportApiProvider) {
    this.fakeReportApiProvider = fakeReportApiProvider;
  }

  @Override
  public FakeReportRepositoryImpl get() {
    // Each call builds a separate repository. The FakeReportApi instance is shared only if its
    // provider returns a shared object.
    return newInstance(fakeReportApiProvider.get());
  }

  public static FakeReportRepositoryImpl_Factory create(
      Provider<FakeReportApi> fakeReportApiProvider) {
    return new FakeReportRepositoryImpl_Factory(fakeReportApiProvider);
  }

  public static FakeReportRepositoryImpl newInstance(FakeReportApi fakeReportApi) {
    return new FakeReportRepositoryImpl(fakeReportApi);
  }
}
