/*
 * Produces ChatListViewModel objects from a Context provider and a ChatRepository provider. The
 * providers are fixed at create(); every get() reads both and passes them to newInstance(), which
 * can also be called directly with ready values.
 */
package com.milenex.chatlist;

import android.content.Context;

import com.milenex.repository.network.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatListViewModel_Factory implements Factory<ChatListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatListViewModel_Factory(Provider<Context> contextProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ChatListViewModel get() {
    // Arguments are evaluated left to right, so the context provider is queried before the
    // repository provider, and a new view model results each time.
    return newInstance(contextProvider.get(), chatRepositoryProvider.get());
  }

  public static ChatListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatListViewModel_Factory(contextProvider, chatRepositoryProvider);
  }

  public static ChatListViewModel newInstance(Context context, ChatRepository chatRepository) {
    return new ChatListViewModel(context, chatRepository);
  }
}
