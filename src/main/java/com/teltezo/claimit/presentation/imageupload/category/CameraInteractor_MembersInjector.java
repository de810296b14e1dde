/*
 * Assigns CameraInteractor's two injected fields, the Compressor and the settings repository.
 * injectMembers pulls one value from each provider and passes it to the matching static setter.
 * CameraInteractor_Factory also calls these static setters directly after constructing the
 * interactor, so both paths fill the same fields.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

public final class CameraInteractor_MembersInjector implements MembersInjector<CameraInteractor> {
  private final Provider<Compressor> mCompressorProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public CameraInteractor_MembersInjector(Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.mCompressorProvider = mCompressorProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  public static MembersInjector<CameraInteractor> create(
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new CameraInteractor_MembersInjector(mCompressorProvider, iSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(CameraInteractor instance) {
    // Both fields must be set before updateTask, onImageCompressed or needToSync runs, since each
    // of those reads one of them.
    injectMCompressor(instance, mCompressorProvider.get());
    injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
  }

  public static void injectMCompressor(CameraInteractor instance, Compressor mCompressor) {
    instance.mCompressor = mCompressor;
  }

  public static void injectISettingsRepository(CameraInteractor instance,
      ISettingsRepository iSettingsRepository) {
    instance.iSettingsRepository = iSettingsRepository;
  }
}
