/*
 * Builds a CameraInteractor on each call to get. It first constructs the object with a logger, an
 * API client and a subscription bag, then fills the Compressor and settings repository fields
 * through CameraInteractor_MembersInjector. That order matters because those two fields can only
 * be assigned once the instance exists. Each provider is asked once per get, so whether instances
 * are shared depends on the providers handed to create.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

public final class CameraInteractor_Factory implements Factory<CameraInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<Compressor> mCompressorProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public CameraInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.mCompressorProvider = mCompressorProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  @Override
  public CameraInteractor get() {
    // The constructor arguments come first; the two field assignments that follow need the
    // finished instance.
    CameraInteractor instance = newCameraInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    CameraInteractor_MembersInjector.injectMCompressor(instance, mCompressorProvider.get());
    CameraInteractor_MembersInjector.injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
    return instance;
  }

  public static CameraInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new CameraInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, mCompressorProvider, iSettingsRepositoryProvider);
  }

  /**
   * Construction alone sets neither injected field, so an interactor made only through this method
   * has a null Compressor and a null settings repository.
   */
  public static CameraInteractor newCameraInteractor(ILogger iLogger, IClaimITApi claimITapi,
      SubscriptionBag container) {
    return new CameraInteractor(iLogger, claimITapi, container);
  }
}
