/*
 * Registers LuxuryGenuineShopViewModel with Hilt. BindsModule binds it to ViewModel under its
 * class key, and KeyModule marks the same key as present in a boolean map. Both are annotation
 * holders that are never instantiated.
 */
package com.milenex.luxurygenuineshop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LuxuryGenuineShopViewModel_HiltModules {
  private LuxuryGenuineShopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by LuxuryGenuineShopViewModel, the same class KeyModule adds to the key map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LuxuryGenuineShopViewModel.class)
    public abstract ViewModel binds(LuxuryGenuineShopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LuxuryGenuineShopViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters, so the value is always true.
      return true;
    }
  }
}
