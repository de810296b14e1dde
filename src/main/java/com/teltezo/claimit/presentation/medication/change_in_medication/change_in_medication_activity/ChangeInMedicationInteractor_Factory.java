/*
 * Builds a ChangeInMedicationInteractor from four providers. get pulls a logger, an API, a
 * subscription bag and a settings repository and passes them to the constructor in that order, so
 * each call creates a new interactor. The providers are held unresolved until get is called, and
 * create is a static shortcut for the constructor.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeInMedicationInteractor_Factory implements Factory<ChangeInMedicationInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public ChangeInMedicationInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeInMedicationInteractor get() {
    // Whether the dependencies are shared between interactors depends on the scopes behind each
    // provider, not on this factory.
    return new ChangeInMedicationInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
  }

  public static ChangeInMedicationInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new ChangeInMedicationInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }
}
