/*
 * Builds MedicationListInteractor objects in two steps. The logger, API and subscription bag go
 * into the constructor, and then the settings repository is set on the iSettingsRepository field
 * through MedicationListInteractor_MembersInjector. The providers are stored at creation and each
 * is asked again on every get(), so sharing depends on their scopes.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationListInteractor_Factory implements Factory<MedicationListInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> ITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public MedicationListInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> ITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.ITApiProvider = ITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  @Override
  public MedicationListInteractor get() {
    MedicationListInteractor instance = newMedicationListInteractor(loggerProvider.get(), ITApiProvider.get(), subscriptionBagProvider.get());
    // The repository is assigned only after construction, so iSettingsRepository is still unset
    // while the constructor runs.
    MedicationListInteractor_MembersInjector.injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
    return instance;
  }

  public static MedicationListInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> ITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new MedicationListInteractor_Factory(loggerProvider, ITApiProvider, subscriptionBagProvider, iSettingsRepositoryProvider);
  }

  /**
   * Leaves iSettingsRepository unset, so a caller that uses this directly must also call
   * MedicationListInteractor_MembersInjector.injectISettingsRepository.
   */
  public static MedicationListInteractor newMedicationListInteractor(
      ILogger logger, IClaimITApi ITApi, SubscriptionBag subscriptionBag) {
    return new MedicationListInteractor(logger, ITApi, subscriptionBag);
  }
}
