/*
 * Assigns the activity's presenter field, which is package-private so that this class in the same
 * package can set it. injectMembers asks the provider for a presenter on each call and hands it to
 * the static injectPresenter.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<CameraContract.Presenter> presenterProvider;

  public CameraActivity_MembersInjector(Provider<CameraContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<CameraContract.Presenter> presenterProvider) {
    return new CameraActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CameraActivity instance, CameraContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
