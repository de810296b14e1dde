/*
 * Builds SignedDocInteractor instances for Dagger from four providers kept in fields. get() asks
 * each provider for a value and passes the four values to the constructor in the order logger,
 * API, subscription bag, settings repository. create() wraps a set of providers into a factory.
 * newSignedDocInteractor() builds an interactor directly from values already in hand.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignedDocInteractor_Factory implements Factory<SignedDocInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public SignedDocInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new interactor. Whether the four dependencies
   * are shared between interactors depends on how their providers are scoped.
   */
  @Override
  public SignedDocInteractor get() {
    return new SignedDocInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
  }

  public static SignedDocInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new SignedDocInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Builds an interactor without providers, from ready values, in the same argument order as the
   * constructor.
   */
  public static SignedDocInteractor newSignedDocInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository repository) {
    return new SignedDocInteractor(logger, claimITApi, subscriptionBag, repository);
  }
}
