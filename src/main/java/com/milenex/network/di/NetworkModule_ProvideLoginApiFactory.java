/*
 * Turns the injected Retrofit provider into LoginApi objects by calling
 * NetworkModule.INSTANCE.provideLoginApi, with a null check on whatever the module returns.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.LoginApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLoginApiFactory implements Provider<LoginApi> {
  /**
   * The provider is kept rather than resolved in the constructor, so a Retrofit is only obtained
   * when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLoginApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return provideLoginApi(retrofitProvider.get());
  }

  public static LoginApi provideLoginApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoginApi(retrofit));
  }
}
