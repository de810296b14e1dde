/*
 * Assigns the settings repository into StoolInteractor's package-private field. injectMembers
 * fetches one value from the provider per call, and the static injectRepository does the same
 * assignment for callers that already hold a repository.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoolInteractor_MembersInjector implements MembersInjector<StoolInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public StoolInteractor_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StoolInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new StoolInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StoolInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(StoolInteractor instance, ISettingsRepository repository) {
    instance.repository = repository;
  }
}
