package com.milenex.mypage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyPageViewModel_HiltModules {
  private MyPageViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key must stay identical to the string KeyModule provides, so both refer to
     * MyPageViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.mypage.MyPageViewModel")
    public abstract ViewModel binds(MyPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.mypage.MyPageViewModel";
    }
  }
}
