/*
 * Registers FakeReportFromScanViewModel with Hilt under its class as the key, in two modules
 * installed in different components. BindsModule adds the instance to the ViewModel map of
 * ViewModelC, and KeyModule adds a true marker to the key map in ActivityRetainedC.
 */
package com.milenex.fakereport;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FakeReportFromScanViewModel_HiltModules {
  private FakeReportFromScanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FakeReportFromScanViewModel.class)
    public abstract ViewModel binds(FakeReportFromScanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FakeReportFromScanViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
