/*
 * Turns an OkHttpClient from its provider into a Retrofit via
 * NetworkModule.INSTANCE.provideRetrofit; Retrofit is the type the chat, community and login
 * factories take in.
 */
package com.milenex.network.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched on every call, so how many OkHttpClient instances exist depends on the
    // provider given to the constructor.
    return provideRetrofit(okHttpClientProvider.get());
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttpClient));
  }
}
