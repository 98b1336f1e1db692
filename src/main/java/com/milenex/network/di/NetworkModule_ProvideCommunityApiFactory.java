/*
 * Builds CommunityApi instances on demand: get() fetches the Retrofit dependency only when it is
 * called, then delegates to the static helper, which asks NetworkModule.INSTANCE and rejects a
 * null result.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.CommunityApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCommunityApiFactory implements Provider<CommunityApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCommunityApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityApi get() {
    return provideCommunityApi(retrofitProvider.get());
  }

  /**
   * This static entry point works without an instance; checkNotNullFromProvides throws a
   * NullPointerException when the module method returns null, rather than passing the null on.
   */
  public static CommunityApi provideCommunityApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCommunityApi(retrofit));
  }
}
