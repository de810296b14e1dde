/*
 * Creates OutOfServiceInteractor instances for dependency injection. get pulls one value from each
 * of the four providers and builds a new interactor per call. create wraps the providers, and
 * newOutOfServiceInteractor builds one directly from values already in hand.
 */
package com.teltezo.claimit.presentation.out_of_service;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutOfServiceInteractor_Factory implements Factory<OutOfServiceInteractor> {
  /**
   * The four providers are held in the same order in which the interactor constructor takes its
   * arguments.
   */
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  public OutOfServiceInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public OutOfServiceInteractor get() {
    // Nothing is cached, so two calls to get yield two distinct interactors, each built with
    // whatever the providers return at that moment.
    return new OutOfServiceInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get());
  }

  public static OutOfServiceInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    return new OutOfServiceInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, settingsRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely; callers supply every dependency themselves.
   */
  public static OutOfServiceInteractor newOutOfServiceInteractor(ILogger logger,
      IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
      ISettingsRepository settingsRepository) {
    return new OutOfServiceInteractor(logger, claimITApi, subscriptionBag, settingsRepository);
  }
}
