/*
 * Sets the repository field of an existing OngoingExposureAddInteractor, either from a provider
 * through injectMembers or from a given value through the static injectRepository.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingExposureAddInteractor_MembersInjector
    implements MembersInjector<OngoingExposureAddInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public OngoingExposureAddInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OngoingExposureAddInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new OngoingExposureAddInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OngoingExposureAddInteractor instance) {
    // Asks the provider again on every call rather than keeping the value.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(OngoingExposureAddInteractor instance,
      ISettingsRepository repository) {
    // Writes the field directly, which works because the field is package-visible and this class
    // is in the same package.
    instance.repository = repository;
  }
}
