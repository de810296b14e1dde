/*
 * Supplies PickAppointmentTimeFragment with its presenter. injectMembers takes an instance from
 * the provider, and the static injectPresenter writes it into the fragment's package-visible
 * field.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickAppointmentTimeFragment_MembersInjector implements MembersInjector<PickAppointmentTimeFragment> {
  private final Provider<TimeContract.Presenter> presenterProvider;

  public PickAppointmentTimeFragment_MembersInjector(Provider<TimeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickAppointmentTimeFragment> create(Provider<TimeContract.Presenter> presenterProvider) {
    return new PickAppointmentTimeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickAppointmentTimeFragment instance) {
    // The provider is asked on every injection, so whether fragments share one presenter depends
    // on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PickAppointmentTimeFragment instance,
      TimeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
