/*
 * Builds SignupInputViewModel objects for Dagger: get pulls a Context and a SignUpRepository from
 * the two stored providers and hands them to newInstance, which calls the constructor. The static
 * create only wraps the providers, so nothing is built until get runs, and each get call yields a
 * new view model.
 */
package com.milenex.signup;

import android.content.Context;

import com.milenex.repository.network.signup.SignUpRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupInputViewModel_Factory implements Factory<SignupInputViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SignUpRepository> signUpRepositoryProvider;

  public SignupInputViewModel_Factory(Provider<Context> contextProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.signUpRepositoryProvider = signUpRepositoryProvider;
  }

  @Override
  public SignupInputViewModel get() {
    // Providers are read in constructor-argument order, context first, on every call; no instance
    // is cached here.
    return newInstance(contextProvider.get(), signUpRepositoryProvider.get());
  }

  public static SignupInputViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    return new SignupInputViewModel_Factory(contextProvider, signUpRepositoryProvider);
  }

  public static SignupInputViewModel newInstance(Context context,
      SignUpRepository signUpRepository) {
    return new SignupInputViewModel(context, signUpRepository);
  }
}
