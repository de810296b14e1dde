/*
 * Sets a DisplayMessageActivity's presenter field. injectMembers takes one presenter from the
 * provider on each call and passes it to the static injectPresenter. That method assigns the
 * non-private field directly and can also be called with a presenter already in hand.
 */
package com.teltezo.claimit.presentation.displaymessage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayMessageActivity_MembersInjector implements MembersInjector<DisplayMessageActivity> {
  private final Provider<DisplayMessageContract.Presenter> presenterProvider;

  public DisplayMessageActivity_MembersInjector(Provider<DisplayMessageContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DisplayMessageActivity> create(
      Provider<DisplayMessageContract.Presenter> presenterProvider) {
    return new DisplayMessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DisplayMessageActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DisplayMessageActivity instance,
      DisplayMessageContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
