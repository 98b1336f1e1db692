/*
 * Builds CommunityWriteViewModel instances from a Context provider and a CommunityRepository
 * provider. create() captures both providers, and get() resolves them and delegates to
 * newInstance(), the only place in this class that calls the constructor.
 */
package com.milenex.communitywrite;

import android.content.Context;

import com.milenex.repository.network.community.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityWriteViewModel_Factory implements Factory<CommunityWriteViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  public CommunityWriteViewModel_Factory(Provider<Context> contextProvider,
      Provider<CommunityRepository> communityRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  @Override
  public CommunityWriteViewModel get() {
    // Both providers are resolved again on each call, so a new view model is returned every time.
    return newInstance(contextProvider.get(), communityRepositoryProvider.get());
  }

  public static CommunityWriteViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CommunityRepository> communityRepositoryProvider) {
    return new CommunityWriteViewModel_Factory(contextProvider, communityRepositoryProvider);
  }

  /**
   * Lets a caller build the view model with its own context and repository, bypassing the
   * providers.
   */
  public static CommunityWriteViewModel newInstance(Context context,
      CommunityRepository communityRepository) {
    return new CommunityWriteViewModel(context, communityRepository);
  }
}
