/*
 * Assigns a FormulaLogActivity's presenter: injectMembers fetches one presenter from the provider
 * and passes it to the static injectPresenter, which writes the field.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class FormulaLogActivity_MembersInjector implements MembersInjector<FormulaLogActivity> {
  private final Provider<FormulaLogContract.Presenter> presenterProvider;

  public FormulaLogActivity_MembersInjector(Provider<FormulaLogContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormulaLogActivity> create(
      Provider<FormulaLogContract.Presenter> presenterProvider) {
    return new FormulaLogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormulaLogActivity instance) {
    // The provider is asked once per call, so injecting the same activity again replaces its
    // presenter with whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FormulaLogActivity instance, FormulaLogContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
