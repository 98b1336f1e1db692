/*
 * Registers AdmobViewModel in Hilt's ViewModel maps. BindsModule exposes it as a ViewModel under
 * its class key, and KeyModule marks that key in a boolean map. Neither module is ever
 * instantiated.
 */
package com.milenex.hiddentag.admob;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdmobViewModel_HiltModules {
  private AdmobViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by AdmobViewModel, the same class KeyModule adds to the key map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdmobViewModel.class)
    public abstract ViewModel binds(AdmobViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdmobViewModel.class)
    public static boolean provide() {
      // The value only marks that the key is present, so the key carries all the meaning.
      return true;
    }
  }
}
