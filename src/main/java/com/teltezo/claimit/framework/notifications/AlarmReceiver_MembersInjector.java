/*
 * Dagger members injector for AlarmReceiver that holds a Provider of ISettingsRepository. On
 * injectMembers it writes one instance into the receiver's repository field, which must be filled
 * before isTaskAvailable runs.
 */
package com.teltezo.claimit.framework.notifications;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public AlarmReceiver_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new AlarmReceiver_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // Calls get() on every injection, so each receiver gets whatever instance the provider's
    // binding yields at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AlarmReceiver instance, ISettingsRepository repository) {
    // Assigns the field directly, which is why AlarmReceiver.repository is package-visible rather
    // than private.
    instance.repository = repository;
  }
}
