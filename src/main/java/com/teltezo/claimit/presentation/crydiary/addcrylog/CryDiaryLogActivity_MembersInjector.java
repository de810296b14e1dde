/*
 * Sets the package-private presenter field of CryDiaryLogActivity, either from the stored provider
 * in injectMembers or from a value passed to the static injectPresenter.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryDiaryLogActivity_MembersInjector implements MembersInjector<CryDiaryLogActivity> {
  private final Provider<CryDiaryLogContract.Presenter> presenterProvider;

  public CryDiaryLogActivity_MembersInjector(
      Provider<CryDiaryLogContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CryDiaryLogActivity> create(
      Provider<CryDiaryLogContract.Presenter> presenterProvider) {
    return new CryDiaryLogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CryDiaryLogActivity instance) {
    // Each injectMembers call asks the provider again, so a new presenter may be assigned each
    // time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CryDiaryLogActivity instance,
      CryDiaryLogContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
