/*
 * Produces SignUpApi: get obtains a Retrofit from its provider and passes it to
 * NetworkModule.provideSignUpApi.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.SignUpApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * 회원가입 API
 */
public final class NetworkModule_ProvideSignUpApiFactory implements Provider<SignUpApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSignUpApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignUpApi get() {
    // The Retrofit provider is consulted on every call, and this class caches nothing.
    return provideSignUpApi(retrofitProvider.get());
  }

  public static SignUpApi provideSignUpApi(Retrofit retrofit) {
    // Throws if the module returns null for the service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSignUpApi(retrofit));
  }
}
