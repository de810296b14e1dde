/*
 * Sets the two field-injected dependencies of a confirm-appointment interactor, the settings
 * repository and the network utility, from their providers. injectMembers draws one value from
 * each provider per call, while the static inject methods let the interactor factory assign values
 * it has already obtained.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmAppointmentInteractor_MembersInjector
    implements MembersInjector<ConfirmAppointmentInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public ConfirmAppointmentInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<ConfirmAppointmentInteractor> create(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    return new ConfirmAppointmentInteractor_MembersInjector(repositoryProvider, utilProvider);
  }

  /**
   * Both fields are overwritten on every call, so injecting twice replaces the earlier values.
   */
  @Override
  public void injectMembers(ConfirmAppointmentInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  /**
   * Direct assignment works because the field is package-visible.
   */
  public static void injectRepository(
      ConfirmAppointmentInteractor instance, ISettingsRepository repository) {
    instance.repository = repository;
  }

  public static void injectUtil(ConfirmAppointmentInteractor instance, NetworkUtil util) {
    instance.util = util;
  }
}
