/*
 * Sets the interactor's injected settings repository field, either from a stored provider through
 * injectMembers or directly through the static injectRepository, which the interactor factory
 * calls right after construction.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalizationFormInteractor_MembersInjector implements MembersInjector<HospitalizationFormInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public HospitalizationFormInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HospitalizationFormInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new HospitalizationFormInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HospitalizationFormInteractor instance) {
    // Asks the provider afresh on each call, then writes the field.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(HospitalizationFormInteractor instance,
      ISettingsRepository repository) {
    // Assigns the package-private field directly, so this class must stay in the interactor's
    // package.
    instance.repository = repository;
  }
}
