/*
 * Builds NewImageInteractor instances for Dagger. Each get() draws fresh values from six
 * providers, passes four of them to the constructor, and then sets the compressor and settings
 * repository fields through NewImageInteractor_MembersInjector. The field step has to follow
 * construction, because those two values are not constructor arguments.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency and caches no instance, so each get() asks every provider
 * again; whether values are shared depends on how those providers are scoped.
 */
public final class NewImageInteractor_Factory implements Factory<NewImageInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<IAssetsRepository> repositoryProvider;

  private final Provider<Compressor> mCompressorProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public NewImageInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<IAssetsRepository> repositoryProvider,
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
    this.mCompressorProvider = mCompressorProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  @Override
  public NewImageInteractor get() {
    // Construction comes first because field injection needs an instance to write into.
    NewImageInteractor instance =
        newNewImageInteractor(
            loggerProvider.get(),
            claimITApiProvider.get(),
            subscriptionBagProvider.get(),
            repositoryProvider.get());
    // Without these two calls mCompressor and iSettingsRepository stay null, and onImageCompress,
    // updateTask and setNeedToSync would throw NullPointerException.
    NewImageInteractor_MembersInjector.injectMCompressor(instance, mCompressorProvider.get());
    NewImageInteractor_MembersInjector.injectISettingsRepository(
        instance, iSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; none of them is called until get().
   */
  public static NewImageInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<IAssetsRepository> repositoryProvider,
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new NewImageInteractor_Factory(
        loggerProvider,
        claimITApiProvider,
        subscriptionBagProvider,
        repositoryProvider,
        mCompressorProvider,
        iSettingsRepositoryProvider);
  }

  /**
   * Builds the interactor from ready values, which works from this package because the constructor
   * is package-private. An instance made this way has no fields injected.
   */
  public static NewImageInteractor newNewImageInteractor(
      ILogger logger,
      IClaimITApi iClaimITApi,
      SubscriptionBag subscriptionBag,
      IAssetsRepository iAssetsRepository) {
    return new NewImageInteractor(logger, iClaimITApi, subscriptionBag, iAssetsRepository);
  }
}
