/*
 * Builds a ChangeAppointmentInteractor each time get is called. The constructor arguments come
 * from the logger, API and subscription-bag providers. The settings repository and the network
 * utility are then set through the interactor's member injector. The providers are fixed when the
 * factory is made, and each get asks every provider again, so whether instances are shared depends
 * on how those providers are scoped.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeAppointmentInteractor_Factory implements Factory<ChangeAppointmentInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public ChangeAppointmentInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public ChangeAppointmentInteractor get() {
    // The interactor must exist before its repository and util fields can be set, and both stay
    // null until the two injections below have run.
    ChangeAppointmentInteractor instance = newChangeAppointmentInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    ChangeAppointmentInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    ChangeAppointmentInteractor_MembersInjector.injectUtil(instance, utilProvider.get());
    return instance;
  }

  public static ChangeAppointmentInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    return new ChangeAppointmentInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider, utilProvider);
  }

  /**
   * Calls the interactor's package-private constructor, which works only because this class is in
   * the same package.
   */
  public static ChangeAppointmentInteractor newChangeAppointmentInteractor(ILogger logger,
      IClaimITApi api, SubscriptionBag subscriptionBag) {
    return new ChangeAppointmentInteractor(logger, api, subscriptionBag);
  }
}
