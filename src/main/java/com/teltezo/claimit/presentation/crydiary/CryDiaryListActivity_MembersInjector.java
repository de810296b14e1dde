/*
 * Dagger member injector that puts a presenter into CryDiaryListActivity's package-visible
 * presenter field. injectMembers takes a fresh value from the provider on each call. The static
 * injectPresenter lets generated components set the field directly.
 */
package com.teltezo.claimit.presentation.crydiary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryDiaryListActivity_MembersInjector implements MembersInjector<CryDiaryListActivity> {
  private final Provider<CryDiaryListContract.Presenter> presenterProvider;

  public CryDiaryListActivity_MembersInjector(
      Provider<CryDiaryListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CryDiaryListActivity> create(
      Provider<CryDiaryListContract.Presenter> presenterProvider) {
    return new CryDiaryListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CryDiaryListActivity instance) {
    // The provider is asked at injection time, not at construction time, so its scoping decides
    // whether activities share a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CryDiaryListActivity instance, CryDiaryListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
