/*
 * Builds MainInteractor objects for Dagger. The logger, API, subscription bag and settings
 * repository go into the constructor. The NetworkUtil is then set on the util field through
 * MainInteractor_MembersInjector. The constructor and create only store the five providers, and
 * nothing is resolved until get() runs. Each get() asks every provider again, so whether instances
 * are shared depends on how those providers are scoped.
 */
package com.teltezo.claimit.presentation.main;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainInteractor_Factory implements Factory<MainInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> iClaimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public MainInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> iClaimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<NetworkUtil> utilProvider) {
    this.loggerProvider = loggerProvider;
    this.iClaimITApiProvider = iClaimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public MainInteractor get() {
    MainInteractor instance = newMainInteractor(loggerProvider.get(), iClaimITApiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
    // Field injection runs only after the constructor returns, so util is still unset while the
    // MainInteractor constructor runs and must not be used there.
    MainInteractor_MembersInjector.injectUtil(instance, utilProvider.get());
    return instance;
  }

  public static MainInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> iClaimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<NetworkUtil> utilProvider) {
    return new MainInteractor_Factory(loggerProvider, iClaimITApiProvider, subscriptionBagProvider, repositoryProvider, utilProvider);
  }

  /**
   * Builds the interactor from dependencies that are already resolved. It leaves util unset, so a
   * caller that uses this directly must also call MainInteractor_MembersInjector.injectUtil.
   */
  public static MainInteractor newMainInteractor(
      ILogger logger, IClaimITApi iClaimITApi, SubscriptionBag subscriptionBag, ISettingsRepository repository) {
    return new MainInteractor(logger, iClaimITApi, subscriptionBag, repository);
  }
}
