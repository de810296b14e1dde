/*
 * Builds StoolImageInteractor instances in two steps. First it constructs the interactor from the
 * logger, API and subscription bag providers. Then it sets the Compressor field through the
 * members injector. Each get() call asks every provider afresh, so whether instances are shared
 * depends on those providers.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

public final class StoolImageInteractor_Factory implements Factory<StoolImageInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<Compressor> mCompressorProvider;

  public StoolImageInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<Compressor> mCompressorProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.mCompressorProvider = mCompressorProvider;
  }

  @Override
  public StoolImageInteractor get() {
    // Construction has to come before field injection; without the injectMCompressor step
    // mCompressor stays null and compressImageFile cannot run.
    StoolImageInteractor instance = newStoolImageInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    StoolImageInteractor_MembersInjector.injectMCompressor(instance, mCompressorProvider.get());
    return instance;
  }

  public static StoolImageInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<Compressor> mCompressorProvider) {
    return new StoolImageInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, mCompressorProvider);
  }

  /**
   * Static constructor path used by get(); it does not set the Compressor, so any caller using it
   * directly must inject that field separately.
   */
  public static StoolImageInteractor newStoolImageInteractor(ILogger logger,
      IClaimITApi claimITApi, SubscriptionBag bag) {
    return new StoolImageInteractor(logger, claimITApi, bag);
  }
}
