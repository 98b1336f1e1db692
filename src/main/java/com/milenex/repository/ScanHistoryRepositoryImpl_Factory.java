/*
 * Builds ScanHistoryRepositoryImpl objects for Dagger. The factory keeps a ScanHistoryApi
 * provider, and get() resolves it and passes the result to the constructor through newInstance().
 * create() returns a new factory around a provider, and newInstance() builds a repository from an
 * API object directly.
 */
package com.milenex.repository;

import com.milenex.network.retrofit.service.ScanHistoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanHistoryRepositoryImpl_Factory implements Factory<ScanHistoryRepositoryImpl> {
  private final Provider<ScanHistoryApi> scanHistoryApiProvider;

  public ScanHistoryRepositoryImpl_Factory(Provider<ScanHistoryApi> scanHistoryApiProvider) {
    this.scanHistoryApiProvider = scanHistoryApiProvider;
  }

  @Override
  public ScanHistoryRepositoryImpl get() {
    return newInstance(scanHistoryApiProvider.get());
  }

  public static ScanHistoryRepositoryImpl_Factory create(
      Provider<ScanHistoryApi> scanHistoryApiProvider) {
    return new ScanHistoryRepositoryImpl_Factory(scanHistoryApiProvider);
  }

  public static ScanHistoryRepositoryImpl newInstance(ScanHistoryApi scanHistoryApi) {
    return new ScanHistoryRepositoryImpl(scanHistoryApi);
  }
}
