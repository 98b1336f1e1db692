/*
 * Builds MyPageViewModel objects from three providers for Context, UserRepository and
 * CommerceRepository. The constructor only stores the providers. get() resolves them and calls
 * newInstance, which passes the values in that order to the MyPageViewModel constructor. create()
 * returns a new factory on each call.
 */
package com.milenex.mypage;

import android.content.Context;

import com.milenex.luxurygenuineshop.CommerceRepository;
import com.milenex.repository.network.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPageViewModel_Factory implements Factory<MyPageViewModel> {
  /**
   * Kept as a provider rather than a Context, so resolution is put off until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommerceRepository> commerceRepositoryProvider;

  public MyPageViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommerceRepository> commerceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commerceRepositoryProvider = commerceRepositoryProvider;
  }

  /**
   * Resolves all three providers on every call, so each new MyPageViewModel gets whatever their
   * scopes hand out.
   */
  @Override
  public MyPageViewModel get() {
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), commerceRepositoryProvider.get());
  }

  public static MyPageViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommerceRepository> commerceRepositoryProvider) {
    return new MyPageViewModel_Factory(contextProvider, userRepositoryProvider, commerceRepositoryProvider);
  }

  /**
   * Usable without the injector: callers pass the three dependencies directly, and no provider is
   * involved and nothing is cached.
   */
  public static MyPageViewModel newInstance(Context context, UserRepository userRepository,
      CommerceRepository commerceRepository) {
    return new MyPageViewModel(context, userRepository, commerceRepository);
  }
}
