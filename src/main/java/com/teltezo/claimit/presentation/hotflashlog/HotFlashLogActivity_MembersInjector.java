/*
 * Dagger members injector for HotFlashLogActivity: injectMembers takes a presenter from the
 * provider and assigns it to the activity's @Inject field through injectPresenter.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotFlashLogActivity_MembersInjector implements MembersInjector<HotFlashLogActivity> {
  private final Provider<HotFlashLogContract.Presenter> presenterProvider;

  public HotFlashLogActivity_MembersInjector(
      Provider<HotFlashLogContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotFlashLogActivity> create(
      Provider<HotFlashLogContract.Presenter> presenterProvider) {
    return new HotFlashLogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HotFlashLogActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this class must stay in the activity's package.
   */
  public static void injectPresenter(HotFlashLogActivity instance, HotFlashLogContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
