/*
 * Supplies BristolIndexLogListInteractor instances to the Dagger graph. It pulls a logger, an API
 * and a subscription bag from their providers and passes them to the interactor's constructor in
 * that order. create wraps the three providers in a factory, while
 * newBristolIndexLogListInteractor skips providers and takes instances already in hand.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an interactor from three providers. Each get() creates a new instance.
 */
public final class BristolIndexLogListInteractor_Factory implements Factory<BristolIndexLogListInteractor> {
  /**
   * Each provider is asked again on every get(), so whether the logger is shared between
   * interactors depends on that provider, not on this factory.
   */
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public BristolIndexLogListInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public BristolIndexLogListInteractor get() {
    // The arguments keep the constructor's order of logger, API, bag.
    return new BristolIndexLogListInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static BristolIndexLogListInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new BristolIndexLogListInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }

  public static BristolIndexLogListInteractor newBristolIndexLogListInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag) {
    return new BristolIndexLogListInteractor(logger, claimITApi, subscriptionBag);
  }
}
