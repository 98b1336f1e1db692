/*
 * Declares a Dagger module that only includes the bindings of NetworkRepositoryModule.
 */
package com.milenex.repository.network.di;

@dagger.Module(
    includes = NetworkRepositoryModule.class
)
public final class HiltWrapper_NetworkRepositoryModule {
}
