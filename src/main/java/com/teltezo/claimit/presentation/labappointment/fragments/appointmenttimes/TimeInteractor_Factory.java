/*
 * Creates TimeInteractor for Dagger. Each get call builds a new instance from the logger, API and
 * subscription bag providers. It then sets the repository and NetworkUtil fields through
 * TimeInteractor_MembersInjector, taking a fresh value from each of the five providers on every
 * call.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeInteractor_Factory implements Factory<TimeInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public TimeInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<NetworkUtil> utilProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  /**
   * The constructor runs first and the two fields are assigned afterwards. Code in the constructor
   * therefore cannot use repository or util.
   */
  @Override
  public TimeInteractor get() {
    TimeInteractor instance =
        newTimeInteractor(
            loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    TimeInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    TimeInteractor_MembersInjector.injectUtil(instance, utilProvider.get());
    return instance;
  }

  /**
   * Wraps the five providers without calling any of them. Nothing is built until get is invoked.
   */
  public static TimeInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<NetworkUtil> utilProvider) {
    return new TimeInteractor_Factory(
        loggerProvider,
        claimITApiProvider,
        subscriptionBagProvider,
        repositoryProvider,
        utilProvider);
  }

  /**
   * Runs only the constructor. A caller using this directly must still inject repository and util
   * before calling any interactor method.
   */
  public static TimeInteractor newTimeInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    return new TimeInteractor(logger, claimITApi, subscriptionBag);
  }
}
