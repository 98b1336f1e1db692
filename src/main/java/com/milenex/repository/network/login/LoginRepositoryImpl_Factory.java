/*
 * Builds LoginRepositoryImpl objects from a Context provider and a LoginApi provider. get()
 * resolves both and hands them to newInstance. The static create() and newInstance() methods let
 * callers build either the factory or a repository without going through the constructor.
 */
package com.milenex.repository.network.login;

import android.content.Context;

import com.milenex.network.retrofit.service.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginApi> loginApiProvider;

  public LoginRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<LoginApi> loginApiProvider) {
    this.contextProvider = contextProvider;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Looks up both dependencies each time it is called and returns a new repository. How often a
    // Context or LoginApi object is reused depends only on the providers.
    return newInstance(contextProvider.get(), loginApiProvider.get());
  }

  public static LoginRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<LoginApi> loginApiProvider) {
    return new LoginRepositoryImpl_Factory(contextProvider, loginApiProvider);
  }

  public static LoginRepositoryImpl newInstance(Context context, LoginApi loginApi) {
    return new LoginRepositoryImpl(context, loginApi);
  }
}
