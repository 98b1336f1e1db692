/*
 * Builds DeviceTagDetailViewModel objects from two repository providers, a local
 * DeviceTagRepository and a ScanRepository. get() resolves both and passes them to newInstance.
 * The binding in DeviceTagDetailViewModel_HiltModules maps the ViewModel type to this view model,
 * and this factory supplies the instances for that binding.
 */
package com.milenex.scan;

import com.milenex.repository.ScanRepository;
import com.milenex.repository.local.DeviceTagRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTagDetailViewModel_Factory implements Factory<DeviceTagDetailViewModel> {
  private final Provider<DeviceTagRepository> deviceTagRepositoryProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  public DeviceTagDetailViewModel_Factory(
      Provider<DeviceTagRepository> deviceTagRepositoryProvider,
      Provider<ScanRepository> scanRepositoryProvider) {
    this.deviceTagRepositoryProvider = deviceTagRepositoryProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
  }

  @Override
  public DeviceTagDetailViewModel get() {
    // Resolves the device-tag repository first and the scan repository second, matching the
    // constructor. Each call returns a new view model.
    return newInstance(deviceTagRepositoryProvider.get(), scanRepositoryProvider.get());
  }

  public static DeviceTagDetailViewModel_Factory create(
      Provider<DeviceTagRepository> deviceTagRepositoryProvider,
      Provider<ScanRepository> scanRepositoryProvider) {
    return new DeviceTagDetailViewModel_Factory(deviceTagRepositoryProvider, scanRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories the caller already has, for example test
   * doubles.
   */
  public static DeviceTagDetailViewModel newInstance(DeviceTagRepository deviceTagRepository,
      ScanRepository scanRepository) {
    return new DeviceTagDetailViewModel(deviceTagRepository, scanRepository);
  }
}
