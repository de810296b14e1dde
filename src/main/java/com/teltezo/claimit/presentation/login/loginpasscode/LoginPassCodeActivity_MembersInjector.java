/*
 * Dagger members injector for LoginPassCodeActivity. injectMembers takes one value from each
 * provider and assigns it straight to the activity's package-visible @Inject fields. The static
 * inject methods let generated components set a single field directly.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPassCodeActivity_MembersInjector implements MembersInjector<LoginPassCodeActivity> {
  private final Provider<LoginPassCodeContract.Presenter> presenterProvider;

  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public LoginPassCodeActivity_MembersInjector(
      Provider<LoginPassCodeContract.Presenter> presenterProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  public static MembersInjector<LoginPassCodeActivity> create(
      Provider<LoginPassCodeContract.Presenter> presenterProvider,
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new LoginPassCodeActivity_MembersInjector(presenterProvider, iSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginPassCodeActivity instance) {
    // The presenter is set before the settings repository, and each call asks its provider for a
    // value.
    injectPresenter(instance, presenterProvider.get());
    injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
  }

  public static void injectPresenter(LoginPassCodeActivity instance, LoginPassCodeContract.Presenter presenter) {
    // Direct field assignment, which requires the field to be at least package-visible.
    instance.presenter = presenter;
  }

  public static void injectISettingsRepository(LoginPassCodeActivity instance, ISettingsRepository iSettingsRepository) {
    instance.iSettingsRepository = iSettingsRepository;
  }
}
