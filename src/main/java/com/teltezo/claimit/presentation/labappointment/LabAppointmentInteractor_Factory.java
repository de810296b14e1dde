/*
 * Builds LabAppointmentInteractor instances for the dependency graph from three providers, one for
 * each constructor argument.
 */
package com.teltezo.claimit.presentation.labappointment;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabAppointmentInteractor_Factory implements Factory<LabAppointmentInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public LabAppointmentInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public LabAppointmentInteractor get() {
    return new LabAppointmentInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  /**
   * Only wraps the three providers; no provider is read until get is called.
   */
  public static LabAppointmentInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new LabAppointmentInteractor_Factory(
        loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }
}
