/*
 * Creates the confirm interactor from four providers. Each get() calls every provider once and
 * passes the results to the constructor in its order: logger, API, subscription bag, settings
 * repository.
 */
package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an interactor from four providers. Each get() creates a new instance.
 */
public final class AddBristolTypeInteractor_Factory implements Factory<AddBristolTypeInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  /**
   * Source of the repository whose update flag saveLog sets.
   */
  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  /**
   * Stores the providers as given; none of them is called here.
   */
  public AddBristolTypeInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AddBristolTypeInteractor get() {
    // The providers are asked every time, so two get() calls give two interactors. Whether their
    // dependencies match depends on the providers.
    return new AddBristolTypeInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; no interactor is built until get() runs.
   */
  public static AddBristolTypeInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    return new AddBristolTypeInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, settingsRepositoryProvider);
  }

  /**
   * Builds straight from ready objects without any provider.
   */
  public static AddBristolTypeInteractor newAddBristolTypeInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag, ISettingsRepository settingsRepository) {
    return new AddBristolTypeInteractor(logger, claimITApi, subscriptionBag, settingsRepository);
  }
}
