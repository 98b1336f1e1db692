/*
 * Builds a BadgeViewModel for the dependency graph from two providers, a Context and a
 * UserRepository: create() stores the providers, and get() pulls one value from each and passes
 * them to newInstance().
 */
package com.milenex.badges;

import android.content.Context;

import com.milenex.repository.network.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeViewModel_Factory implements Factory<BadgeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BadgeViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BadgeViewModel get() {
    // Each call asks both providers again and constructs a new view model, so nothing is cached
    // here; the context is fetched before the repository.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static BadgeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BadgeViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both arguments build the view model without providers.
   */
  public static BadgeViewModel newInstance(Context context, UserRepository userRepository) {
    return new BadgeViewModel(context, userRepository);
  }
}
