/*
 * Assigns TimeInteractor's field-injected dependencies, the settings repository and NetworkUtil,
 * either from stored providers through injectMembers or from values passed to the static setters.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeInteractor_MembersInjector implements MembersInjector<TimeInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public TimeInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<TimeInteractor> create(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    return new TimeInteractor_MembersInjector(repositoryProvider, utilProvider);
  }

  /**
   * Reads each provider once per call and assigns the values to the instance's fields.
   */
  @Override
  public void injectMembers(TimeInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  /**
   * Writes the field directly, which requires TimeInteractor's repository and util fields to
   * remain accessible from this package rather than private.
   */
  public static void injectRepository(TimeInteractor instance, ISettingsRepository repository) {
    instance.repository = repository;
  }

  public static void injectUtil(TimeInteractor instance, NetworkUtil util) {
    instance.util = util;
  }
}
