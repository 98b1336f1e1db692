/*
 * Builds SignupViewModel objects for Dagger from three stored providers: a Context, a
 * LoginRepository and a UserRepository. The static create stores the providers in a new factory
 * without querying them; only get reads them and passes the results to newInstance, which invokes
 * the view model constructor. Each get therefore returns a new view model whose dependencies are
 * whatever the providers hand out at that call.
 */
package com.milenex.signup;

import android.content.Context;

import com.milenex.repository.network.UserRepository;
import com.milenex.repository.network.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SignupViewModel_Factory(Provider<Context> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignupViewModel get() {
    // Argument order must match newInstance and the constructor: context, then login repository,
    // then user repository.
    return newInstance(contextProvider.get(), loginRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SignupViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SignupViewModel_Factory(contextProvider, loginRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Static so callers holding ready dependencies can build the view model without any providers.
   */
  public static SignupViewModel newInstance(Context context, LoginRepository loginRepository,
      UserRepository userRepository) {
    return new SignupViewModel(context, loginRepository, userRepository);
  }
}
