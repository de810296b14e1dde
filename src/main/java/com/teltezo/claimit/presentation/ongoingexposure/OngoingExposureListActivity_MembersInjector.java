/*
 * Sets the presenter field of the list activity from a Dagger provider. injectMembers takes one
 * presenter from the provider per call and assigns it through injectPresenter, which other code
 * can also call directly. The assignment works only because the field is package-private and this
 * class shares its package.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingExposureListActivity_MembersInjector implements MembersInjector<OngoingExposureListActivity> {
  private final Provider<OngoingExposureListContract.Presenter> presenterProvider;

  public OngoingExposureListActivity_MembersInjector(
      Provider<OngoingExposureListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OngoingExposureListActivity> create(
      Provider<OngoingExposureListContract.Presenter> presenterProvider) {
    return new OngoingExposureListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OngoingExposureListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OngoingExposureListActivity instance,
      OngoingExposureListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
