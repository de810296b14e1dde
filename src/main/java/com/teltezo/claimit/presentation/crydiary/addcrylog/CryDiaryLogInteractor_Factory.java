/*
 * Builds CryDiaryLogInteractor objects for Dagger from four providers. Three of them feed the
 * constructor. The fourth supplies the settings repository, which is assigned as a field after
 * construction through CryDiaryLogInteractor_MembersInjector. The static create and
 * newCryDiaryLogInteractor helpers give the same pieces without going through a factory instance.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryDiaryLogInteractor_Factory
    implements Factory<CryDiaryLogInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  /**
   * Not a constructor argument; get() uses it only for the field assignment after construction.
   */
  private final Provider<ISettingsRepository> repositoryProvider;

  public CryDiaryLogInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CryDiaryLogInteractor get() {
    // Each call asks every provider again and constructs a new interactor; whether the
    // dependencies themselves are shared depends on how those providers are scoped.
    CryDiaryLogInteractor instance = new CryDiaryLogInteractor(
        loggerProvider.get(), claimITApiProvider.get(),
        subscriptionBagProvider.get());
    // The repository field is written only after the constructor returns, so nothing running
    // inside the constructor can see it.
    CryDiaryLogInteractor_MembersInjector.injectRepository(instance,
        repositoryProvider.get());
    return instance;
  }

  public static CryDiaryLogInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new CryDiaryLogInteractor_Factory(loggerProvider, claimITApiProvider,
        subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Passes only the constructor arguments; the repository field is not assigned here, and
   * injectRepository is what sets it.
   */
  public static CryDiaryLogInteractor newCryDiaryLogInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    return new CryDiaryLogInteractor(logger, claimITApi, subscriptionBag);
  }
}
