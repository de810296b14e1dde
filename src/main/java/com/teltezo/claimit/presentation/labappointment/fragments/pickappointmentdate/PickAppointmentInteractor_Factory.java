/*
 * Creates a new PickAppointmentInteractor on each get call, taking a logger, an API client and a
 * subscription bag from their providers. create is the static entry point for wiring code. The
 * factory keeps no instance, so whether anything is shared depends on what the providers return.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickAppointmentInteractor_Factory implements Factory<PickAppointmentInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public PickAppointmentInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public PickAppointmentInteractor get() {
    // The providers are read at call time, not in the constructor, so each interactor gets
    // whatever they supply at that moment.
    return new PickAppointmentInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static PickAppointmentInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider) {
    return new PickAppointmentInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }
}
