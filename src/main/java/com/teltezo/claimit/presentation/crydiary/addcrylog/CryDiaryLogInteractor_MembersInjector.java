/*
 * Sets the repository field of an existing CryDiaryLogInteractor. injectMembers takes the value
 * from a held provider, and the static injectRepository takes a value passed in, which is how the
 * interactor factory uses it after construction.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryDiaryLogInteractor_MembersInjector
    implements MembersInjector<CryDiaryLogInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public CryDiaryLogInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CryDiaryLogInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new CryDiaryLogInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CryDiaryLogInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must be visible within the package; a null value is
   * stored as given, with no check.
   */
  public static void injectRepository(CryDiaryLogInteractor instance,
      ISettingsRepository repository) {
    instance.repository = repository;
  }
}
