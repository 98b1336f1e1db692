/*
 * Builds ScanViewModel instances for the dependency injector. The constructor keeps six providers.
 * Each get() call pulls one value from every provider and hands them to newInstance, which calls
 * the ScanViewModel constructor in a fixed order. create() is the static way to wrap providers in
 * a new factory. newInstance can also be called directly with objects already built, which
 * bypasses the providers.
 */
package com.milenex.hiddentagcop.scan;

import android.content.Context;

import com.milenex.network.NetworkConnection;
import com.milenex.repository.ScanHistoryRepository;
import com.milenex.repository.ScanRepository;
import com.milenex.repository.local.DeviceTagRepository;
import com.milenex.repository.network.promotion.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until get() runs; whether repeated
   * get() calls share a dependency depends on that provider's scope.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<DeviceTagRepository> deviceTagRepositoryProvider;

  private final Provider<PromotionRepository> promotionRepositoryProvider;

  private final Provider<ScanHistoryRepository> scanHistoryRepositoryImplProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  public ScanViewModel_Factory(Provider<Context> contextProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<DeviceTagRepository> deviceTagRepositoryProvider,
      Provider<PromotionRepository> promotionRepositoryProvider,
      Provider<ScanHistoryRepository> scanHistoryRepositoryImplProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.contextProvider = contextProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.deviceTagRepositoryProvider = deviceTagRepositoryProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    this.scanHistoryRepositoryImplProvider = scanHistoryRepositoryImplProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public ScanViewModel get() {
    // Argument order must match newInstance and the ScanViewModel constructor parameters.
    // Providers are read left to right, so Context resolves first and NetworkConnection last; if
    // one throws, the later ones are never asked and no view model is built.
    return newInstance(contextProvider.get(), scanRepositoryProvider.get(), deviceTagRepositoryProvider.get(), promotionRepositoryProvider.get(), scanHistoryRepositoryImplProvider.get(), networkConnectionProvider.get());
  }

  /**
   * Returns a new factory on every call; no instance is cached here.
   */
  public static ScanViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<DeviceTagRepository> deviceTagRepositoryProvider,
      Provider<PromotionRepository> promotionRepositoryProvider,
      Provider<ScanHistoryRepository> scanHistoryRepositoryImplProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new ScanViewModel_Factory(contextProvider, scanRepositoryProvider, deviceTagRepositoryProvider, promotionRepositoryProvider, scanHistoryRepositoryImplProvider, networkConnectionProvider);
  }

  /**
   * Passes its arguments straight through with no checks, so a null dependency reaches the
   * ScanViewModel constructor unchanged.
   */
  public static ScanViewModel newInstance(Context context, ScanRepository scanRepository,
      DeviceTagRepository deviceTagRepository, PromotionRepository promotionRepository,
      ScanHistoryRepository scanHistoryRepositoryImpl, NetworkConnection networkConnection) {
    return new ScanViewModel(context, scanRepository, deviceTagRepository, promotionRepository, scanHistoryRepositoryImpl, networkConnection);
  }
}
