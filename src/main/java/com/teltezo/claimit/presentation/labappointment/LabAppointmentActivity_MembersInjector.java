/*
 * Fills the activity's presenter field: injectMembers takes one presenter from the provider on
 * each call and assigns it through the static injectPresenter, which writes the package-private
 * field directly and so works only from this package.
 */
package com.teltezo.claimit.presentation.labappointment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabAppointmentActivity_MembersInjector
    implements MembersInjector<LabAppointmentActivity> {
  private final Provider<LabAppointmentContract.Presenter> presenterProvider;

  public LabAppointmentActivity_MembersInjector(
      Provider<LabAppointmentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LabAppointmentActivity> create(
      Provider<LabAppointmentContract.Presenter> presenterProvider) {
    return new LabAppointmentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LabAppointmentActivity instance) {
    // Each injection makes a new provider call, so injecting again may replace the presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LabAppointmentActivity instance, LabAppointmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
