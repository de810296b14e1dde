/*
 * Sets the interactor's injected repository field, either from the provider through injectMembers
 * or directly through the static injectRepository, which the interactor factory calls.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExaminationFormInteractor_MembersInjector implements MembersInjector<ExaminationFormInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public ExaminationFormInteractor_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ExaminationFormInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new ExaminationFormInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ExaminationFormInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Lets a caller that already holds a repository set the field without going through a provider.
   */
  public static void injectRepository(ExaminationFormInteractor instance,
      ISettingsRepository repository) {
    // Writes the field directly, so the field in the interactor must stay reachable from this
    // package.
    instance.repository = repository;
  }
}
