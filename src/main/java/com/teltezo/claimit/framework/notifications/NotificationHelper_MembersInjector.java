/*
 * Assigns NotificationHelper's repository field from a Dagger provider. injectMembers asks the
 * provider each time it is called, while injectRepository sets the field directly from a given
 * value.
 */
package com.teltezo.claimit.framework.notifications;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHelper_MembersInjector implements MembersInjector<NotificationHelper> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public NotificationHelper_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NotificationHelper> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new NotificationHelper_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NotificationHelper instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, which needs repository in NotificationHelper to be non-private.
   */
  public static void injectRepository(NotificationHelper instance, ISettingsRepository repository) {
    instance.repository = repository;
  }
}
