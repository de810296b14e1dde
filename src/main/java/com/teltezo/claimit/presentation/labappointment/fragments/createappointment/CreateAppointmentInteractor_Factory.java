/*
 * Builds CreateAppointmentInteractor instances for the dependency graph in two steps: constructor
 * injection with logger, API and subscription bag, then field injection of the settings repository
 * through the members injector. create wraps four providers into a factory, and
 * newCreateAppointmentInteractor performs only the constructor step.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAppointmentInteractor_Factory
    implements Factory<CreateAppointmentInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  /**
   * Provider for the one dependency that is set by field rather than by constructor.
   */
  private final Provider<ISettingsRepository> repositoryProvider;

  public CreateAppointmentInteractor_Factory(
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
  public CreateAppointmentInteractor get() {
    // Constructor arguments come first; the repository cannot be passed here because the
    // constructor does not accept it.
    CreateAppointmentInteractor instance = newCreateAppointmentInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    // Without this step the returned instance would keep a null repository field, since only
    // constructor parameters were supplied above.
    CreateAppointmentInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CreateAppointmentInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new CreateAppointmentInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  public static CreateAppointmentInteractor newCreateAppointmentInteractor(
      ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    // Leaves the repository field unset; callers must inject it separately.
    return new CreateAppointmentInteractor(logger, claimITApi, subscriptionBag);
  }
}
