/*
 * Fills in the activity's presenter field. injectMembers takes one presenter from the provider on
 * each call and assigns it through injectPresenter, which can also be called directly with a given
 * presenter.
 */
package com.teltezo.claimit.presentation.imageupload;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageUploadActivity_MembersInjector implements MembersInjector<ImageUploadActivity> {
  private final Provider<ImageUploadContract.Presenter> presenterProvider;

  public ImageUploadActivity_MembersInjector(Provider<ImageUploadContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImageUploadActivity> create(Provider<ImageUploadContract.Presenter> presenterProvider) {
    return new ImageUploadActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImageUploadActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ImageUploadActivity instance, ImageUploadContract.Presenter presenter) {
    // Writes the package-private field directly.
    instance.presenter = presenter;
  }
}
