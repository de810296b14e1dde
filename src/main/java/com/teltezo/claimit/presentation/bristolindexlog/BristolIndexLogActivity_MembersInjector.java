/*
 * Dagger MembersInjector for the Bristol log activity. It holds a presenter provider, and
 * injectMembers takes one presenter from it and assigns it. The static injectPresenter performs
 * only the assignment, for callers that already have a presenter.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class BristolIndexLogActivity_MembersInjector implements MembersInjector<BristolIndexLogActivity> {
  private final Provider<BristolIndexLogContract.Presenter> presenterProvider;

  public BristolIndexLogActivity_MembersInjector(Provider<BristolIndexLogContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BristolIndexLogActivity> create(
      Provider<BristolIndexLogContract.Presenter> presenterProvider) {
    return new BristolIndexLogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BristolIndexLogActivity instance) {
    // get() runs on every injection, so the presenter's lifetime follows the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BristolIndexLogActivity instance, BristolIndexLogContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
