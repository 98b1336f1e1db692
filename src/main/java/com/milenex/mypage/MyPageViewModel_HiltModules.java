/*
 * Registers MyPageViewModel with the injector's view-model maps: BindsModule binds it into a map
 * of ViewModel under its class key, and KeyModule adds true under that same class key to a map of
 * booleans.
 */
package com.milenex.mypage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyPageViewModel_HiltModules {
  private MyPageViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(MyPageViewModel.class)
    public abstract ViewModel binds(MyPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(MyPageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
