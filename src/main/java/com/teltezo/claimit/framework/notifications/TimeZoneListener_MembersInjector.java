/*
 * Dagger members injector for TimeZoneListener: each injectMembers call takes an
 * ISettingsRepository from the provider and assigns it through the static injectRepository, which
 * a component can also call directly.
 */
package com.teltezo.claimit.framework.notifications;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeZoneListener_MembersInjector implements MembersInjector<TimeZoneListener> {
  private final Provider<ISettingsRepository> repositoryProvider;

  public TimeZoneListener_MembersInjector(Provider<ISettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TimeZoneListener> create(
      Provider<ISettingsRepository> repositoryProvider) {
    return new TimeZoneListener_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TimeZoneListener instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository in TimeZoneListener must stay non-private and in this
   * package.
   */
  public static void injectRepository(TimeZoneListener instance,
      ISettingsRepository repository) {
    instance.repository = repository;
  }
}
