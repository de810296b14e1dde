/*
 * Sets PhotoCaptureActivity's single injected field, the ISettingsRepository. On each
 * injectMembers call it takes one value from its provider and writes it straight into the field
 * through injectRepository.
 */
package com.teltezo.claimit.presentation.imageupload.camera;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoCaptureActivity_MembersInjector implements MembersInjector<PhotoCaptureActivity> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public PhotoCaptureActivity_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PhotoCaptureActivity> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new PhotoCaptureActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PhotoCaptureActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static so callers that already hold a repository can set the field directly; it simply
   * overwrites the previous value.
   */
  public static void injectRepository(PhotoCaptureActivity instance,
      ISettingsRepository repository) {
    instance.repository = repository;
  }
}
