/*
 * Sets the list activity's presenter. injectMembers asks the provider for a presenter and writes
 * it through the static injectPresenter, which callers that already hold a presenter can use
 * directly.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class BristolIndexLogListActivity_MembersInjector implements MembersInjector<BristolIndexLogListActivity> {
  private final Provider<BristolIndexLogListContract.Presenter> presenterProvider;

  public BristolIndexLogListActivity_MembersInjector(Provider<BristolIndexLogListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BristolIndexLogListActivity> create(
      Provider<BristolIndexLogListContract.Presenter> presenterProvider) {
    return new BristolIndexLogListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BristolIndexLogListActivity instance) {
    // The provider is asked on each call, so repeated injection may replace the presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BristolIndexLogListActivity instance, BristolIndexLogListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
