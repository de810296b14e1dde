/*
 * Puts a presenter into StoolListFragment's package-visible presenter field. injectMembers takes
 * one presenter from the provider on each call and assigns it through injectPresenter. The static
 * injectPresenter can also be called directly with a presenter the caller already has.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoolListFragment_MembersInjector implements MembersInjector<StoolListFragment> {
  private final Provider<StoolListContract.Presenter> presenterProvider;

  public StoolListFragment_MembersInjector(Provider<StoolListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoolListFragment> create(
      Provider<StoolListContract.Presenter> presenterProvider) {
    return new StoolListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoolListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StoolListFragment instance,
      StoolListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
