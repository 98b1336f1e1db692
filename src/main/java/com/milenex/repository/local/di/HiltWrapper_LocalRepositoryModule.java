/*
 * Declares a Dagger module that only includes the bindings of LocalRepositoryModule.
 */
package com.milenex.repository.local.di;

@dagger.Module(
    includes = LocalRepositoryModule.class
)
public final class HiltWrapper_LocalRepositoryModule {
}
