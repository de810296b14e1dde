/*
 * Builds StoolListInteractor instances for the injector from one provider per constructor
 * argument. On each get() it asks every provider for a value and calls the constructor with them
 * in order. The static create wraps providers, and newStoolListInteractor takes ready values
 * instead.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoolListInteractor_Factory implements Factory<StoolListInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public StoolListInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public StoolListInteractor get() {
    // Constructs a new interactor on every call; nothing is cached in this factory.
    return new StoolListInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static StoolListInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new StoolListInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }

  /**
   * Skips the providers entirely: the caller passes the logger, API and subscription bag itself.
   */
  public static StoolListInteractor newStoolListInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag) {
    return new StoolListInteractor(logger, claimITApi, subscriptionBag);
  }
}
