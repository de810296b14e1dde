/*
 * Sets a DashboardView's presenter field. injectMembers takes one presenter from the provider on
 * each call and hands it to the static injectPresenter, which assigns the field directly, so the
 * field cannot be private.
 */
package com.teltezo.claimit.presentation.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardView_MembersInjector implements MembersInjector<DashboardView> {
  private final Provider<DashboardContract.Presenter> presenterProvider;

  public DashboardView_MembersInjector(
      Provider<DashboardContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashboardView> create(
      Provider<DashboardContract.Presenter> presenterProvider) {
    return new DashboardView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DashboardView instance) {
    // The provider is asked again on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DashboardView instance, DashboardContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
