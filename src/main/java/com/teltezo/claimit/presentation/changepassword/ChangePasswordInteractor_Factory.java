/*
 * Supplies ChangePasswordInteractor instances to the Dagger graph. It pulls a logger, an API, a
 * subscription bag and a settings repository from their providers and passes them in the
 * constructor's order. create wraps four providers in a factory, and newChangePasswordInteractor
 * builds one from instances already in hand.
 */
package com.teltezo.claimit.presentation.changepassword;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordInteractor_Factory implements Factory<ChangePasswordInteractor> {
  /**
   * Each of the four providers is asked again on every get(), so whether the repository or the API
   * is shared depends on those providers' scope.
   */
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  public ChangePasswordInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ChangePasswordInteractor get() {
    // Every call builds a separate interactor. The repository passed here is the one whose token
    // and user the interactor reads and writes.
    return new ChangePasswordInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get());
  }

  public static ChangePasswordInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    return new ChangePasswordInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, settingsRepositoryProvider);
  }

  public static ChangePasswordInteractor newChangePasswordInteractor(ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository settingsRepository) {
    return new ChangePasswordInteractor(logger, claimITApi, subscriptionBag, settingsRepository);
  }
}
