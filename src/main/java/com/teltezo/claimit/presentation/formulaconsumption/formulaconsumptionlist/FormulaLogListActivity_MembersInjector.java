/*
 * Assigns a presenter to the list activity's presenter field. injectMembers takes one presenter
 * from the provider per call and hands it to injectPresenter, which can also be called directly
 * with a presenter already in hand.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class FormulaLogListActivity_MembersInjector implements MembersInjector<FormulaLogListActivity> {
  private final Provider<FormulaLogListContract.Presenter> presenterProvider;

  public FormulaLogListActivity_MembersInjector(Provider<FormulaLogListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormulaLogListActivity> create(
      Provider<FormulaLogListContract.Presenter> presenterProvider) {
    return new FormulaLogListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormulaLogListActivity instance) {
    // Each call draws again from the provider, so what a second injection assigns depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FormulaLogListActivity instance, FormulaLogListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
