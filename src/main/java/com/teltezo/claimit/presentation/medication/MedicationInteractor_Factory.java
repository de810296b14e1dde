/*
 * Creates MedicationInteractor objects by passing a logger, API, subscription bag and settings
 * repository straight to the constructor. No fields are set afterwards, unlike the main or list
 * interactors. The providers are only stored by the constructor and create, and they are queried
 * again on each get(). How much is shared between interactors therefore depends on the providers'
 * scopes.
 */
package com.teltezo.claimit.presentation.medication;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationInteractor_Factory implements Factory<MedicationInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> apiInterfaceProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public MedicationInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiInterfaceProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MedicationInteractor get() {
    return new MedicationInteractor(loggerProvider.get(), apiInterfaceProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
  }

  public static MedicationInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiInterfaceProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new MedicationInteractor_Factory(loggerProvider, apiInterfaceProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Same construction as get(), for callers that already hold all four dependencies.
   */
  public static MedicationInteractor newMedicationInteractor(
      ILogger logger, IClaimITApi apiInterface, SubscriptionBag subscriptionBag, ISettingsRepository repository) {
    return new MedicationInteractor(logger, apiInterface, subscriptionBag, repository);
  }
}
