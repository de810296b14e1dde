/*
 * Sets the Compressor field on an already built StoolImageInteractor, either from the stored
 * provider through injectMembers or directly through the static injectMCompressor that the
 * interactor factory calls.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import dagger.MembersInjector;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

public final class StoolImageInteractor_MembersInjector implements MembersInjector<StoolImageInteractor> {
  private final Provider<Compressor> mCompressorProvider;

  public StoolImageInteractor_MembersInjector(Provider<Compressor> mCompressorProvider) {
    this.mCompressorProvider = mCompressorProvider;
  }

  public static MembersInjector<StoolImageInteractor> create(
      Provider<Compressor> mCompressorProvider) {
    return new StoolImageInteractor_MembersInjector(mCompressorProvider);
  }

  @Override
  public void injectMembers(StoolImageInteractor instance) {
    injectMCompressor(instance, mCompressorProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the interactor's
   * package.
   */
  public static void injectMCompressor(StoolImageInteractor instance, Compressor mCompressor) {
    instance.mCompressor = mCompressor;
  }
}
