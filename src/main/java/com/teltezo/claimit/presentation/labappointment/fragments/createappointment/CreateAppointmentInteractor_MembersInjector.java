/*
 * Sets the settings repository on an already-built CreateAppointmentInteractor. injectMembers
 * takes it from the held provider, while the static injectRepository takes it directly; the
 * interactor factory also calls injectRepository after construction.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAppointmentInteractor_MembersInjector implements MembersInjector<CreateAppointmentInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public CreateAppointmentInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CreateAppointmentInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new CreateAppointmentInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CreateAppointmentInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CreateAppointmentInteractor instance,
      ISettingsRepository repository) {
    // The field is package-private, so this assignment works only from within the same package.
    instance.repository = repository;
  }
}
