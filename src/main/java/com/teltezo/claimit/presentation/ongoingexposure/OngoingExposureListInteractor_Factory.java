/*
 * Builds OngoingExposureListInteractor instances for Dagger. get creates a new instance on every
 * call from the logger, API and subscription-bag providers, then sets the repository field, so one
 * factory can hand out several separate interactors. The static create wraps the four providers,
 * while newOngoingExposureListInteractor only runs the constructor.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OngoingExposureListInteractor_Factory implements Factory<OngoingExposureListInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public OngoingExposureListInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OngoingExposureListInteractor get() {
    // Constructor arguments come first, because the repository is a field and can only be set once
    // the instance exists.
    OngoingExposureListInteractor instance = new OngoingExposureListInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    // Without this step the repository field stays null, and cancelUpdateAPI, which runs during
    // removal, has no repository to call.
    OngoingExposureListInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static OngoingExposureListInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new OngoingExposureListInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  public static OngoingExposureListInteractor newOngoingExposureListInteractor(ILogger logger,
      IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    // The result has no repository yet. It must be set separately, for example through
    // OngoingExposureListInteractor_MembersInjector.injectRepository.
    return new OngoingExposureListInteractor(logger, claimITApi, subscriptionBag);
  }
}
