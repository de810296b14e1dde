/*
 * Writes SettingsView's injected presenter field: injectMembers takes one presenter from the
 * provider and passes it to injectPresenter.
 */
package com.teltezo.claimit.presentation.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsView_MembersInjector implements MembersInjector<SettingsView> {
  private final Provider<SettingsContract.Presenter> presenterProvider;

  public SettingsView_MembersInjector(Provider<SettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsView> create(Provider<SettingsContract.Presenter> presenterProvider) {
    return new SettingsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain assignment to the package-visible field, usable with a presenter that is already
   * built.
   */
  public static void injectPresenter(SettingsView instance, SettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
