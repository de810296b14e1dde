/*
 * Sets the presenter field of a ChangePasswordView from a provider. injectMembers asks the
 * provider for one value per call and passes it to the static injectPresenter. Callers can also
 * use injectPresenter directly. The field must be visible within the package for the assignment to
 * compile.
 */
package com.teltezo.claimit.presentation.changepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordView_MembersInjector implements MembersInjector<ChangePasswordView> {
  private final Provider<ChangePasswordContract.Presenter> presenterProvider;

  public ChangePasswordView_MembersInjector(Provider<ChangePasswordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordView> create(Provider<ChangePasswordContract.Presenter> presenterProvider) {
    return new ChangePasswordView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangePasswordView instance, ChangePasswordContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
