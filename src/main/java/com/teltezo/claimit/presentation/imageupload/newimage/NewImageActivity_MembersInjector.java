/*
 * Sets the presenter field of NewImageActivity; injectMembers takes one presenter from the
 * provider per call.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewImageActivity_MembersInjector implements MembersInjector<NewImageActivity> {
  private final Provider<NewImageContract.Presenter> presenterProvider;

  public NewImageActivity_MembersInjector(Provider<NewImageContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewImageActivity> create(
      Provider<NewImageContract.Presenter> presenterProvider) {
    return new NewImageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewImageActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NewImageActivity instance,
      NewImageContract.Presenter presenter) {
    // Writes the field directly, so it must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
