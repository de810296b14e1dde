/*
 * Dagger factory that builds a new PasswordResetInteractor on each get(). It pulls the logger, API
 * and subscription bag from their providers in constructor order. The static create builds the
 * factory from the three providers. newPasswordResetInteractor builds an interactor from ready
 * instances without any providers.
 */
package com.teltezo.claimit.presentation.password_reset;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetInteractor_Factory implements Factory<PasswordResetInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  public PasswordResetInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
  }

  @Override
  public PasswordResetInteractor get() {
    // The factory caches nothing: every get() returns a separate interactor and asks each provider
    // again, so any sharing of these dependencies depends on the providers themselves.
    return new PasswordResetInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
  }

  public static PasswordResetInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider) {
    return new PasswordResetInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
  }

  public static PasswordResetInteractor newPasswordResetInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag) {
    return new PasswordResetInteractor(logger, claimITApi, subscriptionBag);
  }
}
