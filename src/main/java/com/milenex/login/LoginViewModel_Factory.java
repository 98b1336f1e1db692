/*
 * Supplies LoginViewModel instances to the injector. The constructor only keeps five providers.
 * get() resolves each of them once per call, in field order, and passes the values to newInstance,
 * which invokes the LoginViewModel constructor in that same order. create() builds the factory
 * from providers. newInstance lets callers build a view model from objects they already hold.
 */
package com.milenex.login;

import android.content.Context;

import com.milenex.login.handler.ErrorManager;
import com.milenex.login.handler.NaverLoginHandler;
import com.milenex.repository.network.UserRepository;
import com.milenex.repository.network.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Held unresolved; each get() asks every provider again, so whether a new LoginViewModel shares
   * dependencies with earlier ones depends on each provider's scope.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NaverLoginHandler> naverLoginHandlerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public LoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NaverLoginHandler> naverLoginHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.contextProvider = contextProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.naverLoginHandlerProvider = naverLoginHandlerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // If any provider throws, no LoginViewModel is built and the exception reaches the caller; the
    // providers after the failing one are not asked.
    return newInstance(contextProvider.get(), loginRepositoryProvider.get(), userRepositoryProvider.get(), naverLoginHandlerProvider.get(), errorManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NaverLoginHandler> naverLoginHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new LoginViewModel_Factory(contextProvider, loginRepositoryProvider, userRepositoryProvider, naverLoginHandlerProvider, errorManagerProvider);
  }

  public static LoginViewModel newInstance(Context context, LoginRepository loginRepository,
      UserRepository userRepository, NaverLoginHandler naverLoginHandler,
      ErrorManager errorManager) {
    return new LoginViewModel(context, loginRepository, userRepository, naverLoginHandler, errorManager);
  }
}
