/*
 * Builds DisplayMessageInteractor objects for Dagger from four providers, one for each dependency.
 * The constructor and create only store the providers. Each get call asks every provider once and
 * passes the four results to a new interactor in this order: logger, API, subscription bag,
 * settings repository. So a new interactor is made on every call, whether or not the providers
 * hand back shared dependencies. newDisplayMessageInteractor takes values the caller has already
 * resolved and uses no providers.
 */
package com.teltezo.claimit.presentation.displaymessage;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayMessageInteractor_Factory implements Factory<DisplayMessageInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public DisplayMessageInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  @Override
  public DisplayMessageInteractor get() {
    // Dependencies are resolved here, at call time, not when the factory is built, so each
    // provider decides whether its value is shared between interactors.
    return new DisplayMessageInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), iSettingsRepositoryProvider.get());
  }

  public static DisplayMessageInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new DisplayMessageInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, iSettingsRepositoryProvider);
  }

  public static DisplayMessageInteractor newDisplayMessageInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository iSettingsRepository) {
    // Same construction as get, but from values the caller already has.
    return new DisplayMessageInteractor(logger, claimITApi, subscriptionBag, iSettingsRepository);
  }
}
