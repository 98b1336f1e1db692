/*
 * Builds CommonRepositoryImpl objects from two injected providers, one for an Android Context and
 * one for CommonApi. get() reads both providers and passes them to newInstance. A caller that
 * already holds both dependencies can call newInstance directly, without any providers.
 */
package com.milenex.repository.network;

import android.content.Context;

import com.milenex.network.retrofit.service.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRepositoryImpl_Factory implements Factory<CommonRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonApi> commonApiProvider;

  public CommonRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CommonApi> commonApiProvider) {
    this.contextProvider = contextProvider;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public CommonRepositoryImpl get() {
    // Reads the Context provider first and the CommonApi provider second, matching the
    // constructor's parameter order. Each call builds a new repository.
    return newInstance(contextProvider.get(), commonApiProvider.get());
  }

  public static CommonRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CommonApi> commonApiProvider) {
    return new CommonRepositoryImpl_Factory(contextProvider, commonApiProvider);
  }

  /**
   * Builds a repository straight from ready values, with no provider lookups.
   */
  public static CommonRepositoryImpl newInstance(Context context, CommonApi commonApi) {
    return new CommonRepositoryImpl(context, commonApi);
  }
}
