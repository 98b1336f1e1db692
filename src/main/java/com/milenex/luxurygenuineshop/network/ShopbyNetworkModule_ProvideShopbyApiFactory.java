/*
 * Produces the ShopbyApi by asking the Retrofit provider for an instance and handing it to
 * ShopbyNetworkModule.provideShopbyApi.
 */
package com.milenex.luxurygenuineshop.network;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Shopby API
 */
public final class ShopbyNetworkModule_ProvideShopbyApiFactory implements Provider<ShopbyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ShopbyNetworkModule_ProvideShopbyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopbyApi get() {
    // Each call reaches the Retrofit provider again.
    return provideShopbyApi(retrofitProvider.get());
  }

  public static ShopbyApi provideShopbyApi(Retrofit retrofit) {
    // A null service from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(ShopbyNetworkModule.INSTANCE.provideShopbyApi(retrofit));
  }
}
