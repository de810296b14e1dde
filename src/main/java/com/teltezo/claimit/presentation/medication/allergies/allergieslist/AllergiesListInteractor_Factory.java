/*
 * Builds AllergiesListInteractor objects in two steps. The logger, API and subscription bag go
 * into the constructor, and then the settings repository is set on the repository field through
 * AllergiesListInteractor_MembersInjector. The providers are only stored until get(), which asks
 * each one again.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergiesListInteractor_Factory implements Factory<AllergiesListInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public AllergiesListInteractor_Factory(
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
  public AllergiesListInteractor get() {
    AllergiesListInteractor instance = newAllergiesListInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    // The repository is assigned only after the constructor returns, so it is still unset during
    // construction and the constructor must not rely on it.
    AllergiesListInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static AllergiesListInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new AllergiesListInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Leaves repository unset, so a caller that uses this directly must also call
   * AllergiesListInteractor_MembersInjector.injectRepository.
   */
  public static AllergiesListInteractor newAllergiesListInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    return new AllergiesListInteractor(logger, claimITApi, subscriptionBag);
  }
}
