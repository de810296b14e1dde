/*
 * Fills the repository field of an already built CryDiaryListInteractor. injectMembers pulls a
 * value from the stored provider on each call, while the static injectRepository assigns a value
 * the caller already holds, as the factory does.
 */
package com.teltezo.claimit.presentation.crydiary;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryDiaryListInteractor_MembersInjector
    implements MembersInjector<CryDiaryListInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public CryDiaryListInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CryDiaryListInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new CryDiaryListInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CryDiaryListInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      CryDiaryListInteractor instance, ISettingsRepository repository) {
    // A direct field write works because repository is package-private and this class is in the
    // same package.
    instance.repository = repository;
  }
}
