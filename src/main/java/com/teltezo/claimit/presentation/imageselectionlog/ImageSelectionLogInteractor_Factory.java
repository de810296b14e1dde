/*
 * Supplies ImageSelectionLogInteractor instances. get builds a new one from fresh logger, API and
 * subscription-bag values, then sets its repository field through the members injector, so the
 * returned object is complete. create only stores the four providers.
 * newImageSelectionLogInteractor calls the constructor alone, leaving repository null until
 * something injects it.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSelectionLogInteractor_Factory implements Factory<ImageSelectionLogInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  /**
   * Kept apart from the other three because repository is a field, not a constructor argument.
   */
  private final Provider<ISettingsRepository> repositoryProvider;

  public ImageSelectionLogInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImageSelectionLogInteractor get() {
    // Nothing is cached, so every get call yields a separate interactor.
    ImageSelectionLogInteractor instance = new ImageSelectionLogInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    // Has to follow construction; without it needToSync would call a method on a null repository.
    ImageSelectionLogInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ImageSelectionLogInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new ImageSelectionLogInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  public static ImageSelectionLogInteractor newImageSelectionLogInteractor(ILogger iLogger,
      IClaimITApi iClaimITApi, SubscriptionBag subscriptionBag) {
    return new ImageSelectionLogInteractor(iLogger, iClaimITApi, subscriptionBag);
  }
}
