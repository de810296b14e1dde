/*
 * Writes the two field dependencies of NewImageInteractor, the Compressor and the settings
 * repository. It does so either from stored providers via injectMembers, or directly through the
 * static inject methods that NewImageInteractor_Factory calls after construction.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

public final class NewImageInteractor_MembersInjector
    implements MembersInjector<NewImageInteractor> {
  private final Provider<Compressor> mCompressorProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public NewImageInteractor_MembersInjector(
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.mCompressorProvider = mCompressorProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  public static MembersInjector<NewImageInteractor> create(
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new NewImageInteractor_MembersInjector(
        mCompressorProvider, iSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(NewImageInteractor instance) {
    // Each call draws a fresh value from both providers, so an instance injected twice holds
    // whatever the providers returned the second time.
    injectMCompressor(instance, mCompressorProvider.get());
    injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
  }

  public static void injectMCompressor(NewImageInteractor instance, Compressor mCompressor) {
    // These direct field writes rely on the interactor declaring the fields package-private rather
    // than private.
    instance.mCompressor = mCompressor;
  }

  public static void injectISettingsRepository(
      NewImageInteractor instance, ISettingsRepository iSettingsRepository) {
    instance.iSettingsRepository = iSettingsRepository;
  }
}
