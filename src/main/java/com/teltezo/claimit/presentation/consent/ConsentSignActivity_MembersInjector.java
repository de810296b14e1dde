/*
 * Fills the activity's presenter field from a provider of ConsentSignContract.Presenter.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectPresenter, which can also be called alone to assign a presenter directly.
 */
package com.teltezo.claimit.presentation.consent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentSignActivity_MembersInjector implements MembersInjector<ConsentSignActivity> {
  private final Provider<ConsentSignContract.Presenter> presenterProvider;

  public ConsentSignActivity_MembersInjector(
      Provider<ConsentSignContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConsentSignActivity> create(
      Provider<ConsentSignContract.Presenter> presenterProvider) {
    return new ConsentSignActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConsentSignActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConsentSignActivity instance, ConsentSignContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
