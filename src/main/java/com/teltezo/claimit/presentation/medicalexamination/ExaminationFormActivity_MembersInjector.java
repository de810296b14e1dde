/*
 * Fills an ExaminationFormActivity's presenter and iSettingsRepository fields from two Dagger
 * providers. The static inject methods each set one field by writing straight to the activity's
 * package-visible field.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExaminationFormActivity_MembersInjector implements MembersInjector<ExaminationFormActivity> {
  private final Provider<ExaminationFormContract.Presenter> presenterProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public ExaminationFormActivity_MembersInjector(
      Provider<ExaminationFormContract.Presenter> presenterProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  public static MembersInjector<ExaminationFormActivity> create(
      Provider<ExaminationFormContract.Presenter> presenterProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new ExaminationFormActivity_MembersInjector(presenterProvider, iSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ExaminationFormActivity instance) {
    // Each call takes a fresh get() from both providers, presenter first, so what the activity
    // receives depends on each provider's scope.
    injectPresenter(instance, presenterProvider.get());
    injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
  }

  public static void injectPresenter(ExaminationFormActivity instance,
      ExaminationFormContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectISettingsRepository(ExaminationFormActivity instance,
      ISettingsRepository iSettingsRepository) {
    instance.iSettingsRepository = iSettingsRepository;
  }
}
