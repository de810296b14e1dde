/*
 * Fills ImageSelectionLogInteractor's repository field: injectMembers draws a value from the
 * provider and hands it to the static injectRepository, which the interactor factory also calls
 * directly after construction.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSelectionLogInteractor_MembersInjector
    implements MembersInjector<ImageSelectionLogInteractor> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public ImageSelectionLogInteractor_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ImageSelectionLogInteractor> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new ImageSelectionLogInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ImageSelectionLogInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ImageSelectionLogInteractor instance,
      ISettingsRepository repository) {
    // Direct assignment, so repository must stay non-private and in this package.
    instance.repository = repository;
  }
}
