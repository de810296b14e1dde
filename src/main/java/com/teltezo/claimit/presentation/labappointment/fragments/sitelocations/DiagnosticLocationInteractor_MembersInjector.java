/*
 * Sets the two field-injected dependencies of DiagnosticLocationInteractor, repository and util,
 * on an existing instance. It does this either from stored providers through injectMembers, or
 * directly through the static setters that the factory uses after construction.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticLocationInteractor_MembersInjector
    implements MembersInjector<DiagnosticLocationInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public DiagnosticLocationInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<DiagnosticLocationInteractor> create(
      Provider<ISettingsRepository> repositoryProvider, Provider<NetworkUtil> utilProvider) {
    return new DiagnosticLocationInteractor_MembersInjector(repositoryProvider, utilProvider);
  }

  @Override
  public void injectMembers(DiagnosticLocationInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the same package as
   * the interactor.
   */
  public static void injectRepository(
      DiagnosticLocationInteractor instance, ISettingsRepository repository) {
    instance.repository = repository;
  }

  public static void injectUtil(DiagnosticLocationInteractor instance, NetworkUtil util) {
    instance.util = util;
  }
}
