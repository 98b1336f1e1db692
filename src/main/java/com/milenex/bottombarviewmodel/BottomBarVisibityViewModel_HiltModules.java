/*
 * Registers BottomBarVisibityViewModel with Hilt in two maps: BindsModule adds the instance to the
 * @HiltViewModelMap map in the ViewModel component, and KeyModule adds its class key, with the
 * value true, to the key-set map in the activity-retained component.
 */
package com.milenex.bottombarviewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BottomBarVisibityViewModel_HiltModules {
  private BottomBarVisibityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule's map entry; both name the class (spelled "Visibity").
     */
    @Binds
    @IntoMap
    @LazyClassKey(BottomBarVisibityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BottomBarVisibityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key carries information; the true value just fills the map's value type.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BottomBarVisibityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
