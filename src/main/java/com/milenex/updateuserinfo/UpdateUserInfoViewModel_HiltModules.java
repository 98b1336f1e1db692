/*
 * Registers UpdateUserInfoViewModel in two Dagger multibinding maps keyed lazily by its class:
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * boolean.
 */
package com.milenex.updateuserinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateUserInfoViewModel_HiltModules {
  private UpdateUserInfoViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateUserInfoViewModel.class)
    public abstract ViewModel binds(UpdateUserInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateUserInfoViewModel.class)
    public static boolean provide() {
      // Always true, so only the key tells one entry from another.
      return true;
    }
  }
}
