package com.milenex.database.di;

/**
 * A generated wrapper module that includes {@link DatabaseModule}.
 */
@dagger.Module(
  includes = {
    DatabaseModule.class
  }
)
public final class HiltWrapper_DatabaseModule {
}
