/*
 * Builds an OngoingExposureAddInteractor in two steps: it constructs the interactor from the
 * logger, API and subscription bag providers, then sets its settings repository field. Each get
 * call asks every provider again and returns a new interactor.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OngoingExposureAddInteractor_Factory
    implements Factory<OngoingExposureAddInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public OngoingExposureAddInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OngoingExposureAddInteractor get() {
    // Construction has to come first, because the repository is a field and not a constructor
    // argument.
    OngoingExposureAddInteractor instance = newOngoingExposureAddInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    OngoingExposureAddInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Stores the four providers without resolving them; nothing is built until get is called.
   */
  public static OngoingExposureAddInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new OngoingExposureAddInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Only calls the constructor, so an interactor made here has no repository until
   * injectRepository is called on it.
   */
  public static OngoingExposureAddInteractor newOngoingExposureAddInteractor(ILogger logger,
      IClaimITApi claimITApi, SubscriptionBag bag) {
    return new OngoingExposureAddInteractor(logger, claimITApi, bag);
  }
}
