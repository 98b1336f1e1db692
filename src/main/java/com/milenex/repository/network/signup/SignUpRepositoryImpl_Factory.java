/*
 * Builds SignUpRepositoryImpl objects from one SignUpApi provider. get() resolves the API and
 * calls newInstance, which calls the constructor.
 */
package com.milenex.repository.network.signup;

import com.milenex.network.retrofit.service.SignUpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpRepositoryImpl_Factory implements Factory<SignUpRepositoryImpl> {
  private final Provider<SignUpApi> signUpApiProvider;

  public SignUpRepositoryImpl_Factory(Provider<SignUpApi> signUpApiProvider) {
    this.signUpApiProvider = signUpApiProvider;
  }

  @Override
  public SignUpRepositoryImpl get() {
    // Creates a separate repository on every call. The API object is shared only if its provider
    // returns the same one.
    return newInstance(signUpApiProvider.get());
  }

  public static SignUpRepositoryImpl_Factory create(Provider<SignUpApi> signUpApiProvider) {
    return new SignUpRepositoryImpl_Factory(signUpApiProvider);
  }

  public static SignUpRepositoryImpl newInstance(SignUpApi signUpApi) {
    return new SignUpRepositoryImpl(signUpApi);
  }
}
