/*
 * Fills SignedDocView's presenter field for Dagger. injectMembers takes one presenter from the
 * provider and assigns it straight to the field, which therefore cannot be private. The static
 * injectPresenter makes the same assignment with a presenter already in hand.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignedDocView_MembersInjector implements MembersInjector<SignedDocView> {
  private final Provider<SignedDocContract.Presenter> presenterProvider;

  public SignedDocView_MembersInjector(Provider<SignedDocContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignedDocView> create(
      Provider<SignedDocContract.Presenter> presenterProvider) {
    return new SignedDocView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignedDocView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignedDocView instance,
      SignedDocContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
