/*
 * Holds two Dagger modules for DeviceTagDetailViewModel. BindsModule puts the view model into a
 * class-keyed map of ViewModel. KeyModule puts a true value under the same class key in a Boolean
 * map. The private constructors keep the holder and modules from being instantiated.
 */
package com.milenex.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceTagDetailViewModel_HiltModules {
  private DeviceTagDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel entry under its own class key, with no extra
     * construction code.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeviceTagDetailViewModel.class)
    public abstract ViewModel binds(DeviceTagDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, so the Boolean map has an entry for this view model's class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeviceTagDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
