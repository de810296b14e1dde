/*
 * Puts the screen's presenter into ImageSelectionLogActivity: injectMembers takes one value from
 * the provider per call and passes it to injectPresenter, which assigns the field directly, so
 * that field must stay non-private and in this package.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSelectionLogActivity_MembersInjector
    implements MembersInjector<ImageSelectionLogActivity> {
  private final Provider<ImageSelectionLogContract.Presenter> presenterProvider;

  public ImageSelectionLogActivity_MembersInjector(
      Provider<ImageSelectionLogContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImageSelectionLogActivity> create(
      Provider<ImageSelectionLogContract.Presenter> presenterProvider) {
    return new ImageSelectionLogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImageSelectionLogActivity instance) {
    // A separate get per injection, so each activity receives whatever the provider yields at that
    // moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ImageSelectionLogActivity instance,
      ImageSelectionLogContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
