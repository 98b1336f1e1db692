/*
 * Produces ScanRepositoryImpl objects for Dagger from a ScanApi provider, with get() calling
 * newInstance() after resolving that provider. create() wraps a provider in a new factory, and
 * newInstance() can be called with an API object that is already available.
 */
package com.milenex.repository;

import com.milenex.network.retrofit.service.ScanApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No instance is kept; every get() resolves the ScanApi provider and builds a new
 * ScanRepositoryImpl.
 */
public final class ScanRepositoryImpl_Factory implements Factory<ScanRepositoryImpl> {
  private final Provider<ScanApi> scanApiProvider;

  public ScanRepositoryImpl_Factory(Provider<ScanApi> scanApiProvider) {
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public ScanRepositoryImpl get() {
    return newInstance(scanApiProvider.get());
  }

  public static ScanRepositoryImpl_Factory create(Provider<ScanApi> scanApiProvider) {
    return new ScanRepositoryImpl_Factory(scanApiProvider);
  }

  public static ScanRepositoryImpl newInstance(ScanApi scanApi) {
    return new ScanRepositoryImpl(scanApi);
  }
}
