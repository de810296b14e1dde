/*
 * Supplies HotFlashLogInteractor instances for dependency injection, taking the logger, API and
 * subscription bag from their providers each time get is called.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotFlashLogInteractor_Factory implements Factory<HotFlashLogInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public HotFlashLogInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public HotFlashLogInteractor get() {
    // Every call builds a new interactor from fresh values of the three providers; nothing is
    // cached here.
    return new HotFlashLogInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get is called.
   */
  public static HotFlashLogInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new HotFlashLogInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }

  /**
   * Builds an interactor straight from ready values, without going through the providers.
   */
  public static HotFlashLogInteractor newHotFlashLogInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    return new HotFlashLogInteractor(logger, claimITApi, subscriptionBag);
  }
}
