/*
 * Registers NotificationDetailViewModel with Hilt. BindsModule binds it to ViewModel under its
 * class key, and KeyModule marks the same key as present in a boolean map. Private constructors
 * keep both annotation holders from being instantiated.
 */
package com.milenex.hiddentag.notificationdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationDetailViewModel_HiltModules {
  private NotificationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by NotificationDetailViewModel, the same class KeyModule adds to the key map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationDetailViewModel.class)
    public abstract ViewModel binds(NotificationDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationDetailViewModel.class)
    public static boolean provide() {
      // Only the presence of this entry matters; false is never provided.
      return true;
    }
  }
}
