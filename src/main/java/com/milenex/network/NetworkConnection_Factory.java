/*
 * Builds NetworkConnection objects for dependency injection by taking a NetworkConnectionApi from
 * a provider on each get() and passing it to the constructor. The static create() returns a
 * factory around a provider, and newInstance() builds an instance directly from an API object.
 */
package com.milenex.network;

import com.milenex.network.retrofit.service.NetworkConnectionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnection_Factory implements Factory<NetworkConnection> {
  private final Provider<NetworkConnectionApi> networkConnectionApiProvider;

  public NetworkConnection_Factory(Provider<NetworkConnectionApi> networkConnectionApiProvider) {
    this.networkConnectionApiProvider = networkConnectionApiProvider;
  }

  @Override
  public NetworkConnection get() {
    // Nothing is cached here, so each call returns a new NetworkConnection.
    return newInstance(networkConnectionApiProvider.get());
  }

  public static NetworkConnection_Factory create(
      Provider<NetworkConnectionApi> networkConnectionApiProvider) {
    return new NetworkConnection_Factory(networkConnectionApiProvider);
  }

  public static NetworkConnection newInstance(NetworkConnectionApi networkConnectionApi) {
    return new NetworkConnection(networkConnectionApi);
  }
}
