/*
 * Supplies FormulaLogInteractor instances to the dependency graph and resolves the logger, API,
 * subscription bag and settings repository only when an instance is requested.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an interactor from four providers. Each get() creates a new instance.
 */
public final class FormulaLogInteractor_Factory implements Factory<FormulaLogInteractor> {
  /**
   * Source of the logger handed to each new interactor.
   */
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  /**
   * Keeps the four providers as given and queries none of them here.
   */
  public FormulaLogInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public FormulaLogInteractor get() {
    // Pulls one value from each provider per call, in constructor order. Whether those values are
    // shared across interactors depends on what the providers return.
    return new FormulaLogInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static shortcut for the constructor that returns a fresh factory on each call.
   */
  public static FormulaLogInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    return new FormulaLogInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, settingsRepositoryProvider);
  }

  /**
   * Builds an interactor straight from dependencies that are already resolved, with no providers
   * involved.
   */
  public static FormulaLogInteractor newFormulaLogInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag, ISettingsRepository settingsRepository) {
    return new FormulaLogInteractor(logger, claimITApi, subscriptionBag, settingsRepository);
  }
}
