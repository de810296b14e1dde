/*
 * Dagger members injector for PasswordResetActivity. Each injectMembers call asks the provider for
 * a presenter and hands it to the static injectPresenter. That method writes the activity's
 * presenter field directly, so the field must be visible within this package.
 */
package com.teltezo.claimit.presentation.password_reset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordResetActivity_MembersInjector implements MembersInjector<PasswordResetActivity> {
  private final Provider<PasswordResetContract.Presenter> presenterProvider;

  public PasswordResetActivity_MembersInjector(Provider<PasswordResetContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordResetActivity> create(
      Provider<PasswordResetContract.Presenter> presenterProvider) {
    return new PasswordResetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordResetActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PasswordResetActivity instance,
      PasswordResetContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
