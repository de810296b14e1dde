/*
 * Dagger members injector for ProfileView. Each injectMembers call takes a presenter from the
 * provider, and the static injectPresenter writes it straight into the view's presenter field, so
 * that field must be visible within this package.
 */
package com.teltezo.claimit.presentation.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileView_MembersInjector implements MembersInjector<ProfileView> {
  private final Provider<ProfileContract.Presenter> presenterProvider;

  public ProfileView_MembersInjector(Provider<ProfileContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileView> create(
      Provider<ProfileContract.Presenter> presenterProvider) {
    return new ProfileView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileView instance,
      ProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
