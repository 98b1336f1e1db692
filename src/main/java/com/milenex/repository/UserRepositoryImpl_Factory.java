/*
 * Builds UserRepositoryImpl objects for Dagger from two providers, one for a Context and one for
 * an AccountApi. get() resolves the context first, then the API, and passes both to the
 * constructor through newInstance(). create() wraps given providers in a new factory, and
 * newInstance() skips the providers entirely.
 */
package com.milenex.repository;

import android.content.Context;

import com.milenex.network.retrofit.service.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountApi> accountApiProvider;

  public UserRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<AccountApi> accountApiProvider) {
    this.contextProvider = contextProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Each call yields a new repository.
    return newInstance(contextProvider.get(), accountApiProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<AccountApi> accountApiProvider) {
    return new UserRepositoryImpl_Factory(contextProvider, accountApiProvider);
  }

  public static UserRepositoryImpl newInstance(Context context, AccountApi accountApi) {
    return new UserRepositoryImpl(context, accountApi);
  }
}
