/*
 * Dagger members injector for RestWhoApiClient: injectMembers takes one ISettingsRepository from
 * the provider on each call and writes it into the client's repository field, which therefore
 * cannot be private.
 */
package com.teltezo.claimit.framework.api.whoapi;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestWhoApiClient_MembersInjector implements MembersInjector<RestWhoApiClient> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public RestWhoApiClient_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RestWhoApiClient> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new RestWhoApiClient_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RestWhoApiClient instance) {
    // Provider.get is called once per injection, so the repository's scoping decides whether
    // clients share one instance.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RestWhoApiClient instance, ISettingsRepository repository) {
    instance.repository = repository;
  }
}
