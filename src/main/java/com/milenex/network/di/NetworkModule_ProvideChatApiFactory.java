/*
 * Supplies a ChatApi by taking a Retrofit from the injected provider and passing it to
 * NetworkModule.INSTANCE.provideChatApi, failing if that returns null.
 */
package com.milenex.network.di;

import com.milenex.network.retrofit.service.ChatApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideChatApiFactory implements Provider<ChatApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideChatApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    // Nothing is cached here, so each call fetches a Retrofit again and calls the module again.
    return provideChatApi(retrofitProvider.get());
  }

  public static ChatApi provideChatApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChatApi(retrofit));
  }
}
