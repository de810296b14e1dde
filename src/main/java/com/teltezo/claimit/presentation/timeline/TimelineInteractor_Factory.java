/*
 * Builds TimelineInteractor instances for the injector from four providers: the logger, API,
 * subscription bag and settings repository. Each get() asks every provider for a value and passes
 * them to the constructor in that order, creating a new interactor each time. create wraps the
 * providers, and newTimelineInteractor calls the constructor with ready values.
 */
package com.teltezo.claimit.presentation.timeline;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineInteractor_Factory implements Factory<TimelineInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  /**
   * Settings repository, the fourth constructor argument. Unlike TasksInteractor, no field is set
   * after construction.
   */
  private final Provider<ISettingsRepository> repositoryProvider;

  public TimelineInteractor_Factory(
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
  public TimelineInteractor get() {
    // No caching: every call constructs a new instance with fresh provider values.
    return new TimelineInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
  }

  public static TimelineInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new TimelineInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Makes the same constructor call without any providers.
   */
  public static TimelineInteractor newTimelineInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository repository) {
    return new TimelineInteractor(logger, claimITApi, subscriptionBag, repository);
  }
}
