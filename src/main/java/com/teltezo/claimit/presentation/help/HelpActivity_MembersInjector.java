/*
 * Assigns a presenter to the help activity's presenter field. injectMembers takes one presenter
 * from the provider on each call, and injectPresenter does the assignment directly for a presenter
 * already in hand.
 */
package com.teltezo.claimit.presentation.help;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<HelpContract.Presenter> presenterProvider;

  public HelpActivity_MembersInjector(Provider<HelpContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpActivity> create(Provider<HelpContract.Presenter> presenterProvider) {
    return new HelpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HelpActivity instance, HelpContract.Presenter presenter) {
    // A plain field write, so the field must not be private.
    instance.presenter = presenter;
  }
}
