/*
 * Supplies SelectBristolTypeInteractor instances to the Dagger graph. It pulls a logger, an API
 * and a subscription bag from their providers and passes them in constructor order. create wraps
 * three providers in a factory, and newSelectBristolTypeInteractor takes instances already in hand
 * and skips the providers.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an interactor from three providers. Each get() creates a new instance.
 */
public final class SelectBristolTypeInteractor_Factory implements Factory<SelectBristolTypeInteractor> {
  /**
   * All three providers are asked again on each get(), so whether the logger, API or bag is shared
   * between interactors depends on how those providers are scoped.
   */
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public SelectBristolTypeInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public SelectBristolTypeInteractor get() {
    return new SelectBristolTypeInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static SelectBristolTypeInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new SelectBristolTypeInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }

  public static SelectBristolTypeInteractor newSelectBristolTypeInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag) {
    return new SelectBristolTypeInteractor(logger, claimITApi, subscriptionBag);
  }
}
