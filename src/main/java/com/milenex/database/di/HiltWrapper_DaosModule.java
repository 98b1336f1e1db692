package com.milenex.database.di;

/**
 * A generated wrapper module that includes {@link DaosModule}.
 */
@dagger.Module(
  includes = {
    DaosModule.class
  }
)
public final class HiltWrapper_DaosModule {
}
