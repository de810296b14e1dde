/*
 * Sets the settings repository on an ExaminationFormListInteractor through Dagger's
 * MembersInjector contract. The injector holds a Provider, and each injectMembers call pulls one
 * repository from it and writes it into the interactor's repository field.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExaminationFormListInteractor_MembersInjector
    implements MembersInjector<ExaminationFormListInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public ExaminationFormListInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ExaminationFormListInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new ExaminationFormListInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ExaminationFormListInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static, so a caller that already has a repository can assign it without building an injector.
   * It writes the field directly, so that field has to be visible inside this package.
   */
  public static void injectRepository(ExaminationFormListInteractor instance,
      ISettingsRepository repository) {
    instance.repository = repository;
  }
}
