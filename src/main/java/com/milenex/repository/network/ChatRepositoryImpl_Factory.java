/*
 * Builds ChatRepositoryImpl objects for a Dagger graph. The factory keeps one ChatApi provider,
 * and get() hands that provider's current value to newInstance, which calls the constructor.
 */
package com.milenex.repository.network;

import com.milenex.network.retrofit.service.ChatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  private final Provider<ChatApi> chatApiProvider;

  public ChatRepositoryImpl_Factory(Provider<ChatApi> chatApiProvider) {
    this.chatApiProvider = chatApiProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // Asks the provider for a ChatApi on each call, so whether the API object is shared is decided
    // by that provider.
    return newInstance(chatApiProvider.get());
  }

  public static ChatRepositoryImpl_Factory create(Provider<ChatApi> chatApiProvider) {
    return new ChatRepositoryImpl_Factory(chatApiProvider);
  }

  public static ChatRepositoryImpl newInstance(ChatApi chatApi) {
    return new ChatRepositoryImpl(chatApi);
  }
}
