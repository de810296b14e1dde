/*
 * Dagger MembersInjector for AppointmentView. injectMembers takes a presenter from its provider
 * and stores it in the view's presenter field. The static injectPresenter does only the
 * assignment.
 */
package com.teltezo.claimit.presentation.appointment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentView_MembersInjector implements MembersInjector<AppointmentView> {
  private final Provider<AppointmentContract.Presenter> presenterProvider;

  public AppointmentView_MembersInjector(Provider<AppointmentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppointmentView> create(
      Provider<AppointmentContract.Presenter> presenterProvider) {
    return new AppointmentView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppointmentView instance) {
    // The provider is asked on every call, so injecting twice may swap in another presenter,
    // depending on its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AppointmentView instance,
      AppointmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
