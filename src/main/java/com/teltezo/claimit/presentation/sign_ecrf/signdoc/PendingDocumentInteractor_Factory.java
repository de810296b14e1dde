/*
 * Builds PendingDocumentInteractor objects from four providers: logger, API, subscription bag and
 * settings repository. Each get() call pulls a value from every provider and constructs a new
 * interactor, so nothing is cached here. The static create and newPendingDocumentInteractor
 * methods give the same result, with or without providers.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingDocumentInteractor_Factory implements Factory<PendingDocumentInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public PendingDocumentInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PendingDocumentInteractor get() {
    return new PendingDocumentInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
  }

  /**
   * Only wraps the providers and calls none of them, so no dependency is resolved until get().
   */
  public static PendingDocumentInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new PendingDocumentInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold the four dependencies.
   */
  public static PendingDocumentInteractor newPendingDocumentInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository repository) {
    return new PendingDocumentInteractor(logger, claimITApi, subscriptionBag, repository);
  }
}
