/*
 * Builds WeekInteractor instances for dependency injection from three providers held in final
 * fields. Each get call asks every provider for a value and constructs a new interactor, so
 * sharing an instance depends on what the providers return. The static create method is a plain
 * alternative to the constructor.
 */
package com.teltezo.claimit.presentation.week;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekInteractor_Factory implements Factory<WeekInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public WeekInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public WeekInteractor get() {
    return new WeekInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static WeekInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new WeekInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }
}
