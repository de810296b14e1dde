/*
 * Sets MyFirebaseMessagingService's one injected member, the settings repository, from a Dagger
 * provider. The field must be set before onNewToken or onMessageReceived use it, and the service's
 * onCreate asks for this through App.getAppComponent().inject(this).
 */
package com.teltezo.claimit;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<ISettingsRepository> mISettingsRepositoryProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<ISettingsRepository> mISettingsRepositoryProvider) {
    this.mISettingsRepositoryProvider = mISettingsRepositoryProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(Provider<ISettingsRepository> mISettingsRepositoryProvider) {
    return new MyFirebaseMessagingService_MembersInjector(mISettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // The provider is asked again on each injection, so whether services share one repository
    // depends on how that provider is scoped.
    injectMISettingsRepository(instance, mISettingsRepositoryProvider.get());
  }

  /**
   * Static and in the same package because the field it sets is package-private; a component can
   * set the field without building an injector.
   */
  public static void injectMISettingsRepository(MyFirebaseMessagingService instance, ISettingsRepository mISettingsRepository) {
    instance.mISettingsRepository = mISettingsRepository;
  }
}
