/*
 * Registers SignupInputViewModel in two Dagger map multibindings under the same class key:
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to a boolean.
 */
package com.milenex.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignupInputViewModel_HiltModules {
  private SignupInputViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignupInputViewModel.class)
    public abstract ViewModel binds(SignupInputViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignupInputViewModel.class)
    public static boolean provide() {
      // The value is a constant, so the entry's key is what the boolean map carries.
      return true;
    }
  }
}
