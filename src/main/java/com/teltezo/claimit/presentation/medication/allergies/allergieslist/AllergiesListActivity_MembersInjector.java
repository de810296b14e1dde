/*
 * Sets the presenter field of an AllergiesListActivity from a provider. The provider is resolved
 * on each injectMembers call, and the static setter lets other code assign a presenter it already
 * holds.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllergiesListActivity_MembersInjector implements MembersInjector<AllergiesListActivity> {
  private final Provider<AllergiesListContract.Presenter> presenterProvider;

  public AllergiesListActivity_MembersInjector(
      Provider<AllergiesListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllergiesListActivity> create(
      Provider<AllergiesListContract.Presenter> presenterProvider) {
    return new AllergiesListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllergiesListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AllergiesListActivity instance, AllergiesListContract.Presenter presenter) {
    // Writes the field directly, so presenter must stay visible within this package.
    instance.presenter = presenter;
  }
}
