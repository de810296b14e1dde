/*
 * Puts a presenter into SelectBristolTypeActivity's presenter field. injectMembers asks the
 * provider on every call. The static injectPresenter writes a given presenter directly, replacing
 * whatever the field held.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class SelectBristolTypeActivity_MembersInjector implements MembersInjector<SelectBristolTypeActivity> {
  private final Provider<SelectBristolTypeContract.Presenter> presenterProvider;

  public SelectBristolTypeActivity_MembersInjector(Provider<SelectBristolTypeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectBristolTypeActivity> create(
      Provider<SelectBristolTypeContract.Presenter> presenterProvider) {
    return new SelectBristolTypeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectBristolTypeActivity instance) {
    // Calling this twice on one activity fetches and stores a second presenter, dropping the
    // first.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectBristolTypeActivity instance, SelectBristolTypeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
