/*
 * Builds IntroViewModel instances for Dagger. The factory holds two providers, and each get()
 * pulls a Context and a UserRepository from them and hands both to newInstance, which calls the
 * constructor directly.
 */
package com.milenex.hiddentagcop;

import android.content.Context;

import com.milenex.repository.network.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public IntroViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IntroViewModel get() {
    // Both providers are asked again on every call, so whether two view models share a dependency
    // depends on the scope that provider was bound with.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static IntroViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new IntroViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  public static IntroViewModel newInstance(Context context, UserRepository userRepository) {
    return new IntroViewModel(context, userRepository);
  }
}
