/*
 * Registers ScanAbnormalViewModel with Hilt. BindsModule binds it to ViewModel under its class
 * key, and KeyModule adds the same key to a boolean map. Private constructors keep both annotation
 * holders from being instantiated.
 */
package com.milenex.hiddentagcop.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScanAbnormalViewModel_HiltModules {
  private ScanAbnormalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by ScanAbnormalViewModel, the same class KeyModule adds to the key map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScanAbnormalViewModel.class)
    public abstract ViewModel binds(ScanAbnormalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScanAbnormalViewModel.class)
    public static boolean provide() {
      // The entry's presence is the signal; its value is never false.
      return true;
    }
  }
}
