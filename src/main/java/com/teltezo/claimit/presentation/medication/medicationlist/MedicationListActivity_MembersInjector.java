/*
 * Sets the presenter field of a MedicationListActivity from a provider. The provider is resolved
 * on each injectMembers call, and the static setter lets other code assign a presenter it already
 * holds.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicationListActivity_MembersInjector implements MembersInjector<MedicationListActivity> {
  private final Provider<MedicationListContract.Presenter> presenterProvider;

  public MedicationListActivity_MembersInjector(
      Provider<MedicationListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MedicationListActivity> create(
      Provider<MedicationListContract.Presenter> presenterProvider) {
    return new MedicationListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MedicationListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MedicationListActivity instance, MedicationListContract.Presenter presenter) {
    // Writes the field directly, so presenter must stay visible within this package.
    instance.presenter = presenter;
  }
}
