/*
 * Sets the repository field of AppointmentDetailsView from a provider, asking the provider again
 * on each injectMembers call. The static injectRepository lets a component assign the field when
 * it already holds a repository.
 */
package com.teltezo.claimit.presentation.appointment;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentDetailsView_MembersInjector implements MembersInjector<AppointmentDetailsView> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public AppointmentDetailsView_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AppointmentDetailsView> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new AppointmentDetailsView_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailsView instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AppointmentDetailsView instance,
      ISettingsRepository repository) {
    // Direct assignment needs the field to be non-private, as it is in the activity.
    instance.repository = repository;
  }
}
