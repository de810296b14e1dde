/*
 * Dagger MembersInjector for App. It keeps a provider of the settings repository, and
 * injectMembers takes one repository from it and writes it into App's iSettingsRepository field.
 * The static injectISettingsRepository does only that assignment, for callers that already hold a
 * repository.
 */
package com.teltezo.claimit.presentation;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<ISettingsRepository> iSettingsRepositoryProvider;

  public App_MembersInjector(Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  public static MembersInjector<App> create(
      Provider<ISettingsRepository> iSettingsRepositoryProvider) {
    return new App_MembersInjector(iSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // get() is asked on every call, so which repository arrives depends on the provider's binding.
    injectISettingsRepository(instance, iSettingsRepositoryProvider.get());
  }

  public static void injectISettingsRepository(App instance, ISettingsRepository iSettingsRepository) {
    instance.iSettingsRepository = iSettingsRepository;
  }
}
