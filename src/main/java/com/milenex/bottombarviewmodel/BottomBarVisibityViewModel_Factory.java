/*
 * Creates a BottomBarVisibityViewModel from a Context provider and a UserRepository provider.
 * create() stores the two providers, and each get() reads one value from each provider, in that
 * order, and hands them to newInstance(), which calls the constructor directly.
 */
package com.milenex.bottombarviewmodel;

import android.content.Context;

import com.milenex.repository.network.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomBarVisibityViewModel_Factory implements Factory<BottomBarVisibityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BottomBarVisibityViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BottomBarVisibityViewModel get() {
    // A fresh view model is built on every get(); whether the context or repository objects are
    // shared depends only on the providers passed in.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static BottomBarVisibityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BottomBarVisibityViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  public static BottomBarVisibityViewModel newInstance(Context context,
      UserRepository userRepository) {
    return new BottomBarVisibityViewModel(context, userRepository);
  }
}
