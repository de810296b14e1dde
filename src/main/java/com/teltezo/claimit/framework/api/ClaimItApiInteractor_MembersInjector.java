/*
 * Fills ClaimItApiInteractor's settings field from a Dagger provider. The field stays null until a
 * component calls injectMembers or the static injectAppSettings.
 */
package com.teltezo.claimit.framework.api;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimItApiInteractor_MembersInjector implements MembersInjector<ClaimItApiInteractor> {
  private final Provider<ISettingsRepository> appSettingsProvider;

  public ClaimItApiInteractor_MembersInjector(Provider<ISettingsRepository> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<ClaimItApiInteractor> create(
      Provider<ISettingsRepository> appSettingsProvider) {
    return new ClaimItApiInteractor_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(ClaimItApiInteractor instance) {
    // Each injection asks the provider again, so sharing one repository depends on the provider's
    // scope.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(ClaimItApiInteractor instance, ISettingsRepository appSettings) {
    instance.appSettings = appSettings;
  }
}
