/*
 * Fills the interactor's repository and util fields, which the constructor does not take.
 * injectMembers asks each provider for one value per call and sets both fields. The static methods
 * set one field each and are also called by the factory right after construction.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAppointmentInteractor_MembersInjector
    implements MembersInjector<ChangeAppointmentInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public ChangeAppointmentInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<ChangeAppointmentInteractor> create(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    return new ChangeAppointmentInteractor_MembersInjector(repositoryProvider, utilProvider);
  }

  @Override
  public void injectMembers(ChangeAppointmentInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  public static void injectRepository(ChangeAppointmentInteractor instance,
      ISettingsRepository repository) {
    // Writes the field directly, so the interactor's repository field has to stay visible within
    // the package.
    instance.repository = repository;
  }

  public static void injectUtil(ChangeAppointmentInteractor instance, NetworkUtil util) {
    instance.util = util;
  }
}
