/*
 * Builds a `TestResultAddInteractor` on each `get()`, pulling the logger, API client, subscription
 * bag and settings repository from their providers at that moment. Whether those dependencies are
 * shared therefore depends on each provider's scope.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestResultAddInteractor_Factory implements Factory<TestResultAddInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public TestResultAddInteractor_Factory(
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
   * Each call constructs a new interactor; this factory caches nothing.
   */
  @Override
  public TestResultAddInteractor get() {
    return new TestResultAddInteractor(
        loggerProvider.get(),
        claimITApiProvider.get(),
        subscriptionBagProvider.get(),
        repositoryProvider.get());
  }

  /**
   * Static creator that only stores the four providers; no dependency is fetched until `get()`.
   */
  public static TestResultAddInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new TestResultAddInteractor_Factory(
        loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }
}
