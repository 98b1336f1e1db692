/*
 * Builds FakeReportFromScanViewModel instances for Dagger from four dependencies: a context, the
 * GPS manager, the scan repository and the fake-report repository. create wraps the four providers
 * in a factory. get pulls one value from each provider on every call and passes them to
 * newInstance, which is the only place in this file that calls the constructor.
 */
package com.milenex.fakereport;

import android.content.Context;

import com.milenex.locationmanager.GpsManager;
import com.milenex.repository.ScanRepository;
import com.milenex.repository.network.FakeReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FakeReportFromScanViewModel_Factory implements Factory<FakeReportFromScanViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GpsManager> gpsManagerProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<FakeReportRepository> fakeReportRepositoryProvider;

  public FakeReportFromScanViewModel_Factory(Provider<Context> contextProvider,
      Provider<GpsManager> gpsManagerProvider, Provider<ScanRepository> scanRepositoryProvider,
      Provider<FakeReportRepository> fakeReportRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.gpsManagerProvider = gpsManagerProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.fakeReportRepositoryProvider = fakeReportRepositoryProvider;
  }

  @Override
  public FakeReportFromScanViewModel get() {
    // Nothing is cached, so every call returns a new view model. Whether the four dependencies are
    // shared depends on how each is scoped in the component that supplies the providers.
    return newInstance(contextProvider.get(), gpsManagerProvider.get(), scanRepositoryProvider.get(), fakeReportRepositoryProvider.get());
  }

  public static FakeReportFromScanViewModel_Factory create(
      Provider<Context> contextProvider, Provider<GpsManager> gpsManagerProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<FakeReportRepository> fakeReportRepositoryProvider) {
    return new FakeReportFromScanViewModel_Factory(contextProvider, gpsManagerProvider, scanRepositoryProvider, fakeReportRepositoryProvider);
  }

  public static FakeReportFromScanViewModel newInstance(Context context, GpsManager gpsManager,
      ScanRepository scanRepository, FakeReportRepository fakeReportRepository) {
    return new FakeReportFromScanViewModel(context, gpsManager, scanRepository, fakeReportRepository);
  }
}
