package com.milenex.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceTagViewModel_HiltModules {
  private DeviceTagViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide() are both the fully qualified class name.
     * Renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.scan.DeviceTagViewModel")
    public abstract ViewModel binds(DeviceTagViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.scan.DeviceTagViewModel";
    }
  }
}
