/*
 * Sets the presenter field of a ChangeInMedicationListActivity from a provider. injectMembers asks
 * the provider for a presenter on every call, so each injected activity gets whatever instance the
 * provider yields at that moment. injectPresenter writes a given presenter straight into the
 * package-visible field.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeInMedicationListActivity_MembersInjector implements MembersInjector<ChangeInMedicationListActivity> {
  private final Provider<ChangeInMedicationListContract.Presenter> presenterProvider;

  public ChangeInMedicationListActivity_MembersInjector(
      Provider<ChangeInMedicationListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeInMedicationListActivity> create(
      Provider<ChangeInMedicationListContract.Presenter> presenterProvider) {
    return new ChangeInMedicationListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeInMedicationListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangeInMedicationListActivity instance,
      ChangeInMedicationListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
