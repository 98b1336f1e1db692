/*
 * Creates WholeViewModel objects for Dagger: get asks the stored Context and UserRepository
 * providers for values and passes them to newInstance, which calls the constructor. The static
 * create only stores providers, and each get returns a new view model.
 */
package com.milenex.whole;

import android.content.Context;

import com.milenex.repository.network.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WholeViewModel_Factory implements Factory<WholeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public WholeViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WholeViewModel get() {
    // Context is read first, then the repository, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static WholeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WholeViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  public static WholeViewModel newInstance(Context context, UserRepository userRepository) {
    return new WholeViewModel(context, userRepository);
  }
}
