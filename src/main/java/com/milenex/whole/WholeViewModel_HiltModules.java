/*
 * Registers WholeViewModel under its class key in two Dagger maps: BindsModule puts the instance
 * in as a ViewModel, and KeyModule puts the boolean true under that same key.
 */
package com.milenex.whole;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WholeViewModel_HiltModules {
  private WholeViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WholeViewModel.class)
    public abstract ViewModel binds(WholeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WholeViewModel.class)
    public static boolean provide() {
      // A fixed value, so this map's entries differ only by key.
      return true;
    }
  }
}
