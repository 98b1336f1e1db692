package com.milenex.whole.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Only holds the two modules; the private constructor keeps it from being instantiated.
 */
public final class SettingViewModel_HiltModules {
  private SettingViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the class's fully qualified name; moving SettingViewModel needs this string and
     * KeyModule's changed together.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.whole.setting.SettingViewModel")
    public abstract ViewModel binds(SettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.whole.setting.SettingViewModel";
    }
  }
}
