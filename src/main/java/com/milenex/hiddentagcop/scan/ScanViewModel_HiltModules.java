package com.milenex.hiddentagcop.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScanViewModel_HiltModules {
  private ScanViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The key string must match the one KeyModule provides, or the two bindings name different
     * classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.hiddentagcop.scan.ScanViewModel")
    public abstract ViewModel binds(ScanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.hiddentagcop.scan.ScanViewModel";
    }
  }
}
