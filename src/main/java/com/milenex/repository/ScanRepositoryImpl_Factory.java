package com.milenex.repository;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one shared factory suffices, yet each get() still creates a new
 * ScanRepositoryImpl.
 */
public final class ScanRepositoryImpl_Factory implements Factory<ScanRepositoryImpl> {
  @Override
  public ScanRepositoryImpl get() {
    return newInstance();
  }

  public static ScanRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScanRepositoryImpl newInstance() {
    return new ScanRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final ScanRepositoryImpl_Factory INSTANCE = new ScanRepositoryImpl_Factory();
  }
}
