/*
 * Dagger Factory that builds BristolIndexLogInteractor from providers of its three constructor
 * arguments. The instance form keeps the providers and resolves all three each time get() runs.
 * The static create only wraps providers, and newBristolIndexLogInteractor builds straight from
 * values already at hand. Nothing is kept between calls, so any sharing of one interactor must
 * come from whatever holds this factory.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an interactor from three providers. Each get() creates a new instance.
 */
public final class BristolIndexLogInteractor_Factory implements Factory<BristolIndexLogInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public BristolIndexLogInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public BristolIndexLogInteractor get() {
    // Providers are asked in constructor order: logger, API, then subscription bag; if one throws,
    // no interactor is built.
    return new BristolIndexLogInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static BristolIndexLogInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    // Only stores the providers; none is resolved until get() is called.
    return new BristolIndexLogInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }

  public static BristolIndexLogInteractor newBristolIndexLogInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag) {
    // Skips the providers entirely, for callers that already hold the three values.
    return new BristolIndexLogInteractor(logger, claimITApi, subscriptionBag);
  }
}
