/*
 * Supplies UserInfoManager instances built from a single UserRepository provider: create() keeps
 * the provider, and get() reads it once per call and passes the value to newInstance(), which runs
 * the constructor.
 */
package com.milenex.chatdetail.manager;

import com.milenex.repository.network.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoManager_Factory implements Factory<UserInfoManager> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserInfoManager_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserInfoManager get() {
    // Nothing is cached, so each get() yields a new manager.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserInfoManager_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UserInfoManager_Factory(userRepositoryProvider);
  }

  public static UserInfoManager newInstance(UserRepository userRepository) {
    return new UserInfoManager(userRepository);
  }
}
