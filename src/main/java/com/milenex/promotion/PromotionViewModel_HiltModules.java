/*
 * Adds PromotionViewModel to two multibinding maps under the same class key. BindsModule binds it
 * as a ViewModel, and KeyModule maps the key to true. The private constructors keep the holder and
 * both modules from being created.
 */
package com.milenex.promotion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PromotionViewModel_HiltModules {
  private PromotionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PromotionViewModel.class)
    public abstract ViewModel binds(PromotionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PromotionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
