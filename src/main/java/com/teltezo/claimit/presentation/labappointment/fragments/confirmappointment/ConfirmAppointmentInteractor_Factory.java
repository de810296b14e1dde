/*
 * Creates confirm-appointment interactors for the dependency graph in two steps: the constructor
 * receives the logger, API and subscription bag from their providers, then the settings repository
 * and network utility are assigned through the members injector. Each get call queries all five
 * providers again and returns a new interactor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmAppointmentInteractor_Factory
    implements Factory<ConfirmAppointmentInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public ConfirmAppointmentInteractor_Factory(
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

  @Override
  public ConfirmAppointmentInteractor get() {
    // Construction must come before field injection, because the fields belong to the new
    // instance.
    ConfirmAppointmentInteractor instance =
        new ConfirmAppointmentInteractor(
            loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    // Skipping these two assignments would leave repository and util null, and confirmAppointment
    // or isConnected would then fail on first use.
    ConfirmAppointmentInteractor_MembersInjector.injectRepository(
        instance, repositoryProvider.get());
    ConfirmAppointmentInteractor_MembersInjector.injectUtil(instance, utilProvider.get());
    return instance;
  }

  public static ConfirmAppointmentInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<NetworkUtil> utilProvider) {
    return new ConfirmAppointmentInteractor_Factory(
        loggerProvider,
        claimITApiProvider,
        subscriptionBagProvider,
        repositoryProvider,
        utilProvider);
  }

  /**
   * This static path only constructs the object; a caller using it must inject repository and util
   * separately before confirmAppointment or isConnected is called.
   */
  public static ConfirmAppointmentInteractor newConfirmAppointmentInteractor(
      ILogger log, IClaimITApi api, SubscriptionBag bag) {
    return new ConfirmAppointmentInteractor(log, api, bag);
  }
}
