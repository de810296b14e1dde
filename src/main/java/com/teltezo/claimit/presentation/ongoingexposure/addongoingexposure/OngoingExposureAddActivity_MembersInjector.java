/*
 * Sets the activity's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and assigns it, so the field is set only after injection has run.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingExposureAddActivity_MembersInjector implements MembersInjector<OngoingExposureAddActivity> {
  private final Provider<OngoingExposureAddContract.Presenter> presenterProvider;

  public OngoingExposureAddActivity_MembersInjector(
      Provider<OngoingExposureAddContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OngoingExposureAddActivity> create(
      Provider<OngoingExposureAddContract.Presenter> presenterProvider) {
    return new OngoingExposureAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OngoingExposureAddActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set directly without building an injector instance.
   */
  public static void injectPresenter(OngoingExposureAddActivity instance,
      OngoingExposureAddContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
