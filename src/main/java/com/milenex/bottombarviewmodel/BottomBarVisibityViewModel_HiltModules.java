package com.milenex.bottombarviewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BottomBarVisibityViewModel_HiltModules {
  private BottomBarVisibityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must match KeyModule's set entry exactly, including the spelling "Visibity".
     * Changing the class name or package means updating both strings together.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.bottombarviewmodel.BottomBarVisibityViewModel")
    public abstract ViewModel binds(BottomBarVisibityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.bottombarviewmodel.BottomBarVisibityViewModel";
    }
  }
}
