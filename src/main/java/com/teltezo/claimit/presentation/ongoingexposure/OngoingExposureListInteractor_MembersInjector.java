/*
 * Sets the repository field of an existing interactor from a Dagger provider. injectMembers takes
 * one repository per call and passes it to injectRepository, the static method the factory also
 * calls after construction. The assignment relies on the field being package-private and this
 * class sharing its package.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingExposureListInteractor_MembersInjector implements MembersInjector<OngoingExposureListInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public OngoingExposureListInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OngoingExposureListInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new OngoingExposureListInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OngoingExposureListInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(OngoingExposureListInteractor instance,
      ISettingsRepository repository) {
    instance.repository = repository;
  }
}
