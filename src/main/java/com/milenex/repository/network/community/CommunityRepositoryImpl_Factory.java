/*
 * Builds CommunityRepositoryImpl objects from three providers: a Context, a CommunityApi and a
 * FakeReportApi. create() captures the providers, and get() resolves all three and passes them to
 * newInstance, which calls the three-argument constructor.
 */
package com.milenex.repository.network.community;

import android.content.Context;

import com.milenex.network.retrofit.service.CommunityApi;
import com.milenex.network.retrofit.service.FakeReportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityRepositoryImpl_Factory implements Factory<CommunityRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CommunityApi> communityApiProvider;

  private final Provider<FakeReportApi> fakeReportApiProvider;

  public CommunityRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CommunityApi> communityApiProvider,
      Provider<FakeReportApi> fakeReportApiProvider) {
    this.contextProvider = contextProvider;
    this.communityApiProvider = communityApiProvider;
    this.fakeReportApiProvider = fakeReportApiProvider;
  }

  @Override
  public CommunityRepositoryImpl get() {
    // Resolves the providers in constructor order, Context, CommunityApi and then FakeReportApi.
    // Any reordering here has to keep the same order as newInstance's parameters. Each call builds
    // a new repository.
    return newInstance(contextProvider.get(), communityApiProvider.get(), fakeReportApiProvider.get());
  }

  public static CommunityRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CommunityApi> communityApiProvider,
      Provider<FakeReportApi> fakeReportApiProvider) {
    return new CommunityRepositoryImpl_Factory(contextProvider, communityApiProvider, fakeReportApiProvider);
  }

  /**
   * Takes both a CommunityApi and a FakeReportApi, so this repository depends on two separate API
   * services.
   */
  public static CommunityRepositoryImpl newInstance(Context context, CommunityApi communityApi,
      FakeReportApi fakeReportApi) {
    return new CommunityRepositoryImpl(context, communityApi, fakeReportApi);
  }
}
