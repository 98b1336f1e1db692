/*
 * Registers PromotionWebViewViewModel under its class key in two multibinding maps. BindsModule
 * maps the key to the view model as a ViewModel, and KeyModule maps the same key to true. The
 * private constructors prevent instantiation of any of these classes.
 */
package com.milenex.promotionwebview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PromotionWebViewViewModel_HiltModules {
  private PromotionWebViewViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PromotionWebViewViewModel.class)
    public abstract ViewModel binds(PromotionWebViewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PromotionWebViewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
