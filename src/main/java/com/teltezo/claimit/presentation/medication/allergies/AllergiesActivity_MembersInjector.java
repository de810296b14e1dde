/*
 * Sets the presenter field of an AllergiesActivity from a provider. The provider is resolved on
 * each injectMembers call, and the static setter is for code that already holds a presenter.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllergiesActivity_MembersInjector implements MembersInjector<AllergiesActivity> {
  private final Provider<AllergiesContract.Presenter> presenterProvider;

  public AllergiesActivity_MembersInjector(
      Provider<AllergiesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllergiesActivity> create(
      Provider<AllergiesContract.Presenter> presenterProvider) {
    return new AllergiesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllergiesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AllergiesActivity instance, AllergiesContract.Presenter presenter) {
    // Writes the field directly, so presenter must stay visible within this package.
    instance.presenter = presenter;
  }
}
