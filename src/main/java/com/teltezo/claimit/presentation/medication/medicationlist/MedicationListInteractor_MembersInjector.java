/*
 * Sets the iSettingsRepository field of an existing MedicationListInteractor from a provider.
 * injectMembers resolves the provider on every call. MedicationListInteractor_Factory calls the
 * static setter right after constructing the interactor, so both paths fill the field the same
 * way.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicationListInteractor_MembersInjector implements MembersInjector<MedicationListInteractor> {
  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public MedicationListInteractor_MembersInjector(
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  public static MembersInjector<MedicationListInteractor> create(
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new MedicationListInteractor_MembersInjector(iSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MedicationListInteractor instance) {
    injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
  }

  public static void injectISettingsRepository(MedicationListInteractor instance, ISettingsRepository iSettingsRepository) {
    // Writes the field directly, so iSettingsRepository must stay visible within this package.
    instance.iSettingsRepository = iSettingsRepository;
  }
}
