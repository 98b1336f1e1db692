package com.milenex.badges;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BadgeViewModel_HiltModules {
  private BadgeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class KeyModule adds to its key map. Both hold the class's full
     * name, so a rename or package move must update both.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BadgeViewModel.class)
    public abstract ViewModel binds(BadgeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BadgeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
