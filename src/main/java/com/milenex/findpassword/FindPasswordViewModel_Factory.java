/*
 * Builds FindPasswordViewModel instances for Dagger from a context and the user repository. create
 * stores the two providers, and get reads both on each call and passes them to newInstance, which
 * calls the constructor.
 */
package com.milenex.findpassword;

import android.content.Context;

import com.milenex.repository.network.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindPasswordViewModel_Factory implements Factory<FindPasswordViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FindPasswordViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FindPasswordViewModel get() {
    // Each call yields a new view model. The argument order, context first, must match the
    // constructor.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static FindPasswordViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FindPasswordViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  public static FindPasswordViewModel newInstance(Context context, UserRepository userRepository) {
    return new FindPasswordViewModel(context, userRepository);
  }
}
