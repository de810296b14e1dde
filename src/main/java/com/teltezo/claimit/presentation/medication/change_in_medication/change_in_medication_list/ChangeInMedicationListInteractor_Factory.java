/*
 * Builds a ChangeInMedicationListInteractor from three providers: one each for its logger, API and
 * subscription bag. get pulls a fresh value from each provider and calls the constructor every
 * time, so each request yields a new interactor. create is a static shortcut for the constructor.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeInMedicationListInteractor_Factory implements Factory<ChangeInMedicationListInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public ChangeInMedicationListInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public ChangeInMedicationListInteractor get() {
    // The argument order must match the interactor constructor: logger, then API, then
    // subscription bag.
    return new ChangeInMedicationListInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static ChangeInMedicationListInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider) {
    return new ChangeInMedicationListInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }
}
