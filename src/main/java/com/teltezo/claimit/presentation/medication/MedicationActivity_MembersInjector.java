/*
 * Fills a MedicationActivity's presenter and repository fields from two providers. injectMembers
 * sets the presenter first, then the repository, resolving each provider on every call. The static
 * setters let other Dagger code set one field from a value it already holds. The activity should
 * not read either field before injection has run.
 */
package com.teltezo.claimit.presentation.medication;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicationActivity_MembersInjector implements MembersInjector<MedicationActivity> {
  private final Provider<MedicationContract.Presenter> presenterProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public MedicationActivity_MembersInjector(
      Provider<MedicationContract.Presenter> presenterProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MedicationActivity> create(
      Provider<MedicationContract.Presenter> presenterProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new MedicationActivity_MembersInjector(presenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(MedicationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPresenter(MedicationActivity instance, MedicationContract.Presenter presenter) {
    // Both setters write the fields directly, so presenter and repository must stay visible within
    // this package.
    instance.presenter = presenter;
  }

  public static void injectRepository(MedicationActivity instance, ISettingsRepository repository) {
    instance.repository = repository;
  }
}
