/*
 * Holds two Dagger modules for DeviceTagViewModel. BindsModule maps its class key to the view
 * model as a ViewModel entry. KeyModule maps the same key to true in a Boolean map. Private
 * constructors keep all three classes from being instantiated.
 */
package com.milenex.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceTagViewModel_HiltModules {
  private DeviceTagViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map entry with no extra construction code.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeviceTagViewModel.class)
    public abstract ViewModel binds(DeviceTagViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceTagViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
