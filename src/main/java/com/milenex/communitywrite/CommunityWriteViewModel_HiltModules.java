/*
 * Declares two Dagger modules for CommunityWriteViewModel: BindsModule maps the class key to the
 * view model as a ViewModel, and KeyModule maps the same class key to true.
 */
package com.milenex.communitywrite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommunityWriteViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of the two nested modules from being instantiated
   * outside it.
   */
  private CommunityWriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CommunityWriteViewModel.class)
    public abstract ViewModel binds(CommunityWriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is always true, so this entry records only that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CommunityWriteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
