/*
 * Sets PdfViewerActivity's repository field: injectMembers fetches one repository from the
 * provider and passes it to injectRepository, which assigns it directly.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfViewerActivity_MembersInjector implements MembersInjector<PdfViewerActivity> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public PdfViewerActivity_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PdfViewerActivity> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new PdfViewerActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PdfViewerActivity instance) {
    // The repository has to be set before PdfViewerActivity.onCreate uses it to read the
    // participant ID.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PdfViewerActivity instance,
      ISettingsRepository repository) {
    instance.repository = repository;
  }
}
