package com.milenex.signup;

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
public final class SignupInputViewModel_HiltModules {
  private SignupInputViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay equal to the string KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.milenex.signup.SignupInputViewModel")
    public abstract ViewModel binds(SignupInputViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.milenex.signup.SignupInputViewModel";
    }
  }
}
