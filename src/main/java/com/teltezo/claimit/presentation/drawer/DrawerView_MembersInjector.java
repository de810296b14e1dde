/*
 * Sets DrawerView's presenter field after the view exists. injectMembers takes one presenter from
 * the provider and writes it through injectPresenter. injectPresenter assigns the field directly,
 * so the field cannot be private and must be visible within this package.
 */
package com.teltezo.claimit.presentation.drawer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerView_MembersInjector implements MembersInjector<DrawerView> {
  private final Provider<DrawerContract.Presenter> presenterProvider;

  public DrawerView_MembersInjector(
      Provider<DrawerContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DrawerView> create(
      Provider<DrawerContract.Presenter> presenterProvider) {
    return new DrawerView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DrawerView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DrawerView instance, DrawerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
