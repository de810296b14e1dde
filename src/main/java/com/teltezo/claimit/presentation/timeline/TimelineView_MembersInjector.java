/*
 * Sets TimelineView's package-visible presenter field. injectMembers asks the provider for a
 * presenter on every call and assigns it through injectPresenter. The static injectPresenter can
 * also be used with a presenter the caller already has.
 */
package com.teltezo.claimit.presentation.timeline;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineView_MembersInjector implements MembersInjector<TimelineView> {
  private final Provider<TimelineContract.Presenter> presenterProvider;

  public TimelineView_MembersInjector(Provider<TimelineContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TimelineView> create(
      Provider<TimelineContract.Presenter> presenterProvider) {
    return new TimelineView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TimelineView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TimelineView instance,
      TimelineContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
