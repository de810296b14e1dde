/*
 * Sets the presenter field of a ChangeInMedicationActivity from a Provider. injectMembers asks the
 * provider for an instance and hands it to injectPresenter, which writes the package-visible field
 * directly.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeInMedicationActivity_MembersInjector implements MembersInjector<ChangeInMedicationActivity> {
  private final Provider<ChangeInMedicationContract.Presenter> presenterProvider;

  public ChangeInMedicationActivity_MembersInjector(
      Provider<ChangeInMedicationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeInMedicationActivity> create(
      Provider<ChangeInMedicationContract.Presenter> presenterProvider) {
    return new ChangeInMedicationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeInMedicationActivity instance) {
    // Calls get on every injection, so whether the activity gets a new or a shared presenter
    // depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangeInMedicationActivity instance,
      ChangeInMedicationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
