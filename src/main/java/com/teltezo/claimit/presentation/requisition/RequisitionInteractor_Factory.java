/*
 * Supplies RequisitionInteractor through Dagger's Factory. It keeps a provider each for the
 * logger, the API and the subscription bag, and each get builds a new interactor from one value of
 * each. create bundles the providers; newRequisitionInteractor builds from values the caller
 * already has.
 */
package com.teltezo.claimit.presentation.requisition;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequisitionInteractor_Factory implements Factory<RequisitionInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public RequisitionInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  /**
   * The three providers are asked on every call, so whether the dependencies are shared depends on
   * how the providers are scoped.
   */
  @Override
  public RequisitionInteractor get() {
    return new RequisitionInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static RequisitionInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new RequisitionInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }

  public static RequisitionInteractor newRequisitionInteractor(ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag) {
    return new RequisitionInteractor(logger, claimITApi, subscriptionBag);
  }
}
