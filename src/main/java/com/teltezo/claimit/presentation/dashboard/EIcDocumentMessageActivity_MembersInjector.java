/*
 * Fills an EIcDocumentMessageActivity's repository field with the settings repository from its
 * provider. injectMembers fetches one instance per call and delegates to the static
 * injectRepository, which assigns the field directly, so the field must stay visible within this
 * package.
 */
package com.teltezo.claimit.presentation.dashboard;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EIcDocumentMessageActivity_MembersInjector implements MembersInjector<EIcDocumentMessageActivity> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public EIcDocumentMessageActivity_MembersInjector(
      Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<EIcDocumentMessageActivity> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new EIcDocumentMessageActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(EIcDocumentMessageActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(EIcDocumentMessageActivity instance, ISettingsRepository repository) {
    // Stores the given repository as it is, with no null check.
    instance.repository = repository;
  }
}
