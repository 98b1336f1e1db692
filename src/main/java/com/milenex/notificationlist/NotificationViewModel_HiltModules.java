package com.milenex.notificationlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string from KeyModule.provide exactly; moving or renaming the
     * class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.notificationlist.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class name to a set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.notificationlist.NotificationViewModel";
    }
  }
}
