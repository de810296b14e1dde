/*
 * Dagger factory for DashboardInteractor. It holds one provider per dependency, and each get()
 * builds a new interactor from fresh provider values. Five values go to the constructor.
 * NetworkUtil goes in afterwards as a field, through DashboardInteractor_MembersInjector.
 */
package com.teltezo.claimit.presentation.dashboard;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardInteractor_Factory implements Factory<DashboardInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> bagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<IAssetsRepository> assetsRepositoryProvider;

  /**
   * Not a constructor argument. It is used only for the field injection that follows construction.
   */
  private final Provider<NetworkUtil> mNetworkUtilProvider;

  public DashboardInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> bagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider,
      Provider<NetworkUtil> mNetworkUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.bagProvider = bagProvider;
    this.repositoryProvider = repositoryProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
  }

  @Override
  public DashboardInteractor get() {
    // The constructor runs first and mNetworkUtil is set only after it returns, so the constructor
    // itself sees that field unset.
    DashboardInteractor instance = newDashboardInteractor(loggerProvider.get(), claimITApiProvider.get(), bagProvider.get(), repositoryProvider.get(), assetsRepositoryProvider.get());
    // Field injection is reused from the members injector, so both ways of injecting
    // DashboardInteractor set mNetworkUtil the same way.
    DashboardInteractor_MembersInjector.injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    return instance;
  }

  public static DashboardInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> bagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider,
      Provider<NetworkUtil> mNetworkUtilProvider) {
    // Only stores the providers; nothing is asked for until get() is called.
    return new DashboardInteractor_Factory(loggerProvider, claimITApiProvider, bagProvider, repositoryProvider, assetsRepositoryProvider, mNetworkUtilProvider);
  }

  /**
   * Calls the constructor directly with already resolved values and performs no field injection,
   * so mNetworkUtil stays unset.
   */
  public static DashboardInteractor newDashboardInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag bag, ISettingsRepository repository, IAssetsRepository assetsRepository) {
    return new DashboardInteractor(logger, claimITApi, bag, repository, assetsRepository);
  }
}
