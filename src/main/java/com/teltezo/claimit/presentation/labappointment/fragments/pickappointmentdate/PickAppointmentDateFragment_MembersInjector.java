/*
 * Fills the fragment's injected presenter field: injectMembers takes one presenter from the
 * provider and hands it to injectPresenter, which writes the package-visible field directly.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickAppointmentDateFragment_MembersInjector implements MembersInjector<PickAppointmentDateFragment> {
  private final Provider<PickAppointmentDateContract.Presenter> presenterProvider;

  public PickAppointmentDateFragment_MembersInjector(Provider<PickAppointmentDateContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickAppointmentDateFragment> create(Provider<PickAppointmentDateContract.Presenter> presenterProvider) {
    return new PickAppointmentDateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickAppointmentDateFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can set the field with a presenter it already holds without building an
   * injector.
   */
  public static void injectPresenter(PickAppointmentDateFragment instance,
      PickAppointmentDateContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
