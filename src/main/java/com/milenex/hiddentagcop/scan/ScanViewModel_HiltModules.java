/*
 * Registers ScanViewModel with the injector's view-model maps: BindsModule puts the ScanViewModel
 * binding into a map of ViewModel under its class key, and KeyModule adds a true entry under that
 * same class key to a map of booleans.
 */
package com.milenex.hiddentagcop.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScanViewModel_HiltModules {
  private ScanViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ScanViewModel.class)
    public abstract ViewModel binds(ScanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ScanViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
