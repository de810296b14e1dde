/*
 * Sets the fragment's presenter field. It can do so through injectMembers, which asks the provider
 * for a value on each call, or directly through the static injectPresenter.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAppointmentFragment_MembersInjector
    implements MembersInjector<ChangeAppointmentFragment> {
  private final Provider<ChangeAppointmentContract.Presenter> presenterProvider;

  public ChangeAppointmentFragment_MembersInjector(
      Provider<ChangeAppointmentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeAppointmentFragment> create(
      Provider<ChangeAppointmentContract.Presenter> presenterProvider) {
    return new ChangeAppointmentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeAppointmentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which is why the fragment's presenter field is package-visible
   * rather than private.
   */
  public static void injectPresenter(
      ChangeAppointmentFragment instance, ChangeAppointmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
