/*
 * Dagger factory for HospitalizationFormListInteractor. It holds one provider for each constructor
 * argument, and get builds a new interactor from fresh values of all four. The static create wraps
 * the providers, and newHospitalizationFormListInteractor calls the constructor directly with
 * values the caller already has.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HospitalizationFormListInteractor_Factory implements Factory<HospitalizationFormListInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public HospitalizationFormListInteractor_Factory(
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
  public HospitalizationFormListInteractor get() {
    // Nothing is cached, so each get constructs a separate interactor, with its arguments taken in
    // constructor order: logger, API, subscription bag, settings repository.
    return new HospitalizationFormListInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
  }

  public static HospitalizationFormListInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new HospitalizationFormListInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Bypasses the providers entirely; the caller supplies all four dependencies.
   */
  public static HospitalizationFormListInteractor newHospitalizationFormListInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag, ISettingsRepository repository) {
    return new HospitalizationFormListInteractor(logger, claimITApi, subscriptionBag, repository);
  }
}
