/*
 * Builds UpdateUserInfoViewModel objects for Dagger from a Context, a UserRepository and a
 * SignUpRepository provider. The static create keeps the providers in a new factory without
 * calling them. Each get call reads all three providers and passes the results through newInstance
 * to the constructor, so every call returns a new view model.
 */
package com.milenex.updateuserinfo;

import android.content.Context;

import com.milenex.repository.network.UserRepository;
import com.milenex.repository.network.signup.SignUpRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserInfoViewModel_Factory implements Factory<UpdateUserInfoViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SignUpRepository> signUpRepositoryProvider;

  public UpdateUserInfoViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.signUpRepositoryProvider = signUpRepositoryProvider;
  }

  @Override
  public UpdateUserInfoViewModel get() {
    // Provider order here matches the newInstance and constructor signature: context, user
    // repository, then sign-up repository.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), signUpRepositoryProvider.get());
  }

  public static UpdateUserInfoViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    return new UpdateUserInfoViewModel_Factory(contextProvider, userRepositoryProvider, signUpRepositoryProvider);
  }

  /**
   * Static so dependencies already in hand can construct the view model directly, without
   * providers.
   */
  public static UpdateUserInfoViewModel newInstance(Context context,
      UserRepository userRepository, SignUpRepository signUpRepository) {
    return new UpdateUserInfoViewModel(context, userRepository, signUpRepository);
  }
}
