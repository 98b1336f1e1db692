/*
 * Builds DeviceTagRepositoryImpl objects for Dagger around a DeviceTagDao provider. get() resolves
 * the DAO at call time and passes it to the constructor through newInstance(). create() returns a
 * new factory for a provider, and newInstance() builds a repository from a DAO already in hand.
 */
package com.milenex.repository.local;

import com.milenex.database.dao.DeviceTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTagRepositoryImpl_Factory implements Factory<DeviceTagRepositoryImpl> {
  private final Provider<DeviceTagDao> deviceTagDaoProvider;

  public DeviceTagRepositoryImpl_Factory(Provider<DeviceTagDao> deviceTagDaoProvider) {
    this.deviceTagDaoProvider = deviceTagDaoProvider;
  }

  @Override
  public DeviceTagRepositoryImpl get() {
    return newInstance(deviceTagDaoProvider.get());
  }

  public static DeviceTagRepositoryImpl_Factory create(
      Provider<DeviceTagDao> deviceTagDaoProvider) {
    return new DeviceTagRepositoryImpl_Factory(deviceTagDaoProvider);
  }

  public static DeviceTagRepositoryImpl newInstance(DeviceTagDao deviceTagDao) {
    return new DeviceTagRepositoryImpl(deviceTagDao);
  }
}
