/*
 * Assigns ImageUploadInteractor's two field dependencies, a Compressor and an ISettingsRepository,
 * by writing directly to its fields. injectMembers takes one value from each provider and passes
 * it to the static inject methods. The factory also calls those methods right after construction.
 * The direct writes need those fields to be reachable from this package.
 */
package com.teltezo.claimit.presentation.imageupload;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

public final class ImageUploadInteractor_MembersInjector implements MembersInjector<ImageUploadInteractor> {
  private final Provider<Compressor> mCompressorProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public ImageUploadInteractor_MembersInjector(Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.mCompressorProvider = mCompressorProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  public static MembersInjector<ImageUploadInteractor> create(
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new ImageUploadInteractor_MembersInjector(mCompressorProvider, iSettingsRepositoryProvider);
  }

  /**
   * The two writes are independent of each other, so running the compressor first has no effect on
   * the result.
   */
  @Override
  public void injectMembers(ImageUploadInteractor instance) {
    injectMCompressor(instance, mCompressorProvider.get());
    injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
  }

  /**
   * Overwrites any earlier value, and a null argument is stored as is.
   */
  public static void injectMCompressor(ImageUploadInteractor instance, Compressor mCompressor) {
    instance.mCompressor = mCompressor;
  }

  public static void injectISettingsRepository(ImageUploadInteractor instance,
      ISettingsRepository iSettingsRepository) {
    instance.iSettingsRepository = iSettingsRepository;
  }
}
