/*
 * Fills the presenter field of a confirm-appointment fragment from a presenter provider.
 * injectMembers asks the provider once per call and assigns the result directly to the
 * package-visible field, with no null check.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmAppointmentFragment_MembersInjector
    implements MembersInjector<ConfirmAppointmentFragment> {
  private final Provider<ConfirmAppointmentContract.Presenter> presenterProvider;

  public ConfirmAppointmentFragment_MembersInjector(
      Provider<ConfirmAppointmentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmAppointmentFragment> create(
      Provider<ConfirmAppointmentContract.Presenter> presenterProvider) {
    return new ConfirmAppointmentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmAppointmentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static form lets callers assign a presenter they already hold without going through a
   * provider.
   */
  public static void injectPresenter(
      ConfirmAppointmentFragment instance, ConfirmAppointmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
