/*
 * Sets the repository field of an existing AllergiesListInteractor from a settings-repository
 * provider. injectMembers resolves the provider on each call. AllergiesListInteractor_Factory uses
 * the static injectRepository right after constructing the interactor.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllergiesListInteractor_MembersInjector implements MembersInjector<AllergiesListInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public AllergiesListInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AllergiesListInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new AllergiesListInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AllergiesListInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AllergiesListInteractor instance, ISettingsRepository repository) {
    // Writes the field directly, so repository must stay visible within this package.
    instance.repository = repository;
  }
}
