/*
 * Builds TasksInteractor instances in two stages. First, the constructor takes the logger, API,
 * subscription bag and settings repository. Second, the network utility is set on a field through
 * TasksInteractor_MembersInjector. get() runs both stages with fresh values from the five
 * providers, so every call yields a new interactor with all its dependencies set. create wraps the
 * providers; newTasksInteractor runs only the constructor stage.
 */
package com.teltezo.claimit.presentation.tasks;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksInteractor_Factory implements Factory<TasksInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  /**
   * Used only for the field stage after construction; it is never passed to the constructor.
   */
  private final Provider<NetworkUtil> mNetworkUtilProvider;

  public TasksInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider,
      Provider<NetworkUtil> mNetworkUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
  }

  @Override
  public TasksInteractor get() {
    // Constructor stage; when this returns, mNetworkUtil is not yet set.
    TasksInteractor instance =
        newTasksInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), iSettingsRepositoryProvider.get());
    // Field stage. The instance has no network utility until this line runs, so it must follow
    // construction and come before the instance is returned.
    TasksInteractor_MembersInjector.injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    return instance;
  }

  public static TasksInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider,
      Provider<NetworkUtil> mNetworkUtilProvider) {
    return new TasksInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, iSettingsRepositoryProvider, mNetworkUtilProvider);
  }

  /**
   * Does not set mNetworkUtil. A caller using this method directly must call
   * TasksInteractor_MembersInjector.injectMNetworkUtil itself.
   */
  public static TasksInteractor newTasksInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository iSettingsRepository) {
    return new TasksInteractor(logger, claimITApi, subscriptionBag, iSettingsRepository);
  }
}
