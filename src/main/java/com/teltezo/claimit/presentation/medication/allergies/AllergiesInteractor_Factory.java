/*
 * Builds AllergiesInteractor objects from a logger, an API and a subscription bag, all passed to
 * the constructor. This interactor gets no settings repository and no field injection. The
 * providers are stored at creation and each is asked again on every get(), so sharing depends on
 * their scopes.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergiesInteractor_Factory implements Factory<AllergiesInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> apiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public AllergiesInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.apiProvider = apiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public AllergiesInteractor get() {
    return new AllergiesInteractor(loggerProvider.get(), apiProvider.get(), subscriptionBagProvider.get());
  }

  public static AllergiesInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new AllergiesInteractor_Factory(loggerProvider, apiProvider, subscriptionBagProvider);
  }

  /**
   * Same construction as get(), for callers that already hold the three dependencies.
   */
  public static AllergiesInteractor newAllergiesInteractor(
      ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
    return new AllergiesInteractor(logger, api, subscriptionBag);
  }
}
