/*
 * Assigns the settings repository to an interactor's field. It does so either from a provider
 * through injectMembers or from a given instance through injectRepository, which the interactor
 * factory calls right after construction. saveData depends on that field, so it must be set before
 * any save.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoolQuestionnaireInteractor_MembersInjector implements MembersInjector<StoolQuestionnaireInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public StoolQuestionnaireInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StoolQuestionnaireInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new StoolQuestionnaireInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StoolQuestionnaireInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(StoolQuestionnaireInteractor instance,
      ISettingsRepository repository) {
    instance.repository = repository;
  }
}
