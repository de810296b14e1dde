/*
 * Builds a CryDiaryListInteractor from four providers. The logger, API and subscription bag go to
 * the constructor, and the settings repository is then set through the members injector. Each get
 * call asks every provider again, so whether instances are shared depends on how those providers
 * are scoped.
 */
package com.teltezo.claimit.presentation.crydiary;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryDiaryListInteractor_Factory implements Factory<CryDiaryListInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public CryDiaryListInteractor_Factory(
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
  public CryDiaryListInteractor get() {
    // The constructor takes no repository, so it is assigned right after; without that step
    // repository stays null and cancelUpdateAPI throws NullPointerException.
    CryDiaryListInteractor instance =
        newCryDiaryListInteractor(
            loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    CryDiaryListInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CryDiaryListInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new CryDiaryListInteractor_Factory(
        loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Constructs an instance without a factory object, but it does not set the repository, so
   * callers must follow it with injectRepository.
   */
  public static CryDiaryListInteractor newCryDiaryListInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    return new CryDiaryListInteractor(logger, claimITApi, subscriptionBag);
  }
}
