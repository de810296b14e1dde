/*
 * Writes a presenter into WeekView's presenter field. injectMembers takes one from the provider on
 * each call and hands it to injectPresenter.
 */
package com.teltezo.claimit.presentation.week;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeekView_MembersInjector implements MembersInjector<WeekView> {
  private final Provider<WeekContract.Presenter> presenterProvider;

  public WeekView_MembersInjector(Provider<WeekContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeekView> create(
      Provider<WeekContract.Presenter> presenterProvider) {
    return new WeekView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WeekView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WeekView instance,
      WeekContract.Presenter presenter) {
    // A direct field write, so the presenter field must stay visible to this package.
    instance.presenter = presenter;
  }
}
