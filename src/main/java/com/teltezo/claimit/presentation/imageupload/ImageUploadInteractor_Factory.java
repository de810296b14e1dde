/*
 * Builds ImageUploadInteractor instances for Dagger. get() takes the three constructor arguments
 * from their providers and constructs the interactor through newImageUploadInteractor. It then
 * fills the two field dependencies, the Compressor and the settings repository, through
 * ImageUploadInteractor_MembersInjector before returning. Each get() call asks every provider
 * afresh, so whether instances are shared depends on the providers handed to create or the
 * constructor, not on this class.
 */
package com.teltezo.claimit.presentation.imageupload;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

public final class ImageUploadInteractor_Factory implements Factory<ImageUploadInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  /**
   * The compressor and settings repository are not constructor parameters; they reach the
   * interactor only as field writes after construction.
   */
  private final Provider<Compressor> mCompressorProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public ImageUploadInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.mCompressorProvider = mCompressorProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  @Override
  public ImageUploadInteractor get() {
    // Construction has to come first because both field injections below write into this newly
    // built object.
    ImageUploadInteractor instance = newImageUploadInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    ImageUploadInteractor_MembersInjector.injectMCompressor(instance, mCompressorProvider.get());
    ImageUploadInteractor_MembersInjector.injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the five providers; it does no null checks of its own.
   */
  public static ImageUploadInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<Compressor> mCompressorProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new ImageUploadInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, mCompressorProvider, iSettingsRepositoryProvider);
  }

  /**
   * Supplies only the constructor arguments, so an instance obtained here has its compressor and
   * settings fields unset until someone injects them.
   */
  public static ImageUploadInteractor newImageUploadInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag) {
    return new ImageUploadInteractor(logger, claimITApi, subscriptionBag);
  }
}
