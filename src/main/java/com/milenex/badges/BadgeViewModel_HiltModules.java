package com.milenex.badges;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BadgeViewModel_HiltModules {
  private BadgeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule adds to the set. Both hold the class's full
     * name, so a rename or package move must update both.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.badges.BadgeViewModel")
    public abstract ViewModel binds(BadgeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.badges.BadgeViewModel";
    }
  }
}
