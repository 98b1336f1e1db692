/*
 * Contributes no bindings itself; it only includes NetworkModule's bindings.
 */
package com.milenex.network.di;

import dagger.Module;

@Module(
  includes = com.milenex.network.di.NetworkModule.class
)
public final class HiltWrapper_NetworkModule {
}
