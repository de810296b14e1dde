/*
 * Fills a FeedImageActivity's presenter from a provider: injectMembers asks the provider for one
 * presenter and hands it to the static injectPresenter, which writes the field directly.
 */
package com.teltezo.claimit.presentation.feedimage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class FeedImageActivity_MembersInjector implements MembersInjector<FeedImageActivity> {
  private final Provider<FeedImageContract.Presenter> presenterProvider;

  public FeedImageActivity_MembersInjector(Provider<FeedImageContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedImageActivity> create(
      Provider<FeedImageContract.Presenter> presenterProvider) {
    return new FeedImageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedImageActivity instance) {
    // The provider is asked once per call, so each injection gets whatever instance the provider
    // yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FeedImageActivity instance, FeedImageContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
