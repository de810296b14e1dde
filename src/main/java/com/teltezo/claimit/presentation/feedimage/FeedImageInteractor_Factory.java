/*
 * Supplies FeedImageInteractor instances to the dependency graph and pulls the logger, API,
 * subscription bag and settings repository from their providers at the moment an instance is
 * built.
 */
package com.teltezo.claimit.presentation.feedimage;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an interactor from four providers. Each get() creates a new instance.
 */
public final class FeedImageInteractor_Factory implements Factory<FeedImageInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  /**
   * Only stores the providers. Nothing is fetched from them until get() runs.
   */
  public FeedImageInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public FeedImageInteractor get() {
    // Arguments are pulled in constructor order. Whether two interactors share a dependency
    // depends only on what each provider returns.
    return new FeedImageInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Works the same as calling the constructor and returns a new factory on each call.
   */
  public static FeedImageInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    return new FeedImageInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, settingsRepositoryProvider);
  }

  /**
   * Builds an interactor from instances that are already resolved, without going through the
   * providers.
   */
  public static FeedImageInteractor newFeedImageInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag, ISettingsRepository settingsRepository) {
    return new FeedImageInteractor(logger, claimITApi, subscriptionBag, settingsRepository);
  }
}
