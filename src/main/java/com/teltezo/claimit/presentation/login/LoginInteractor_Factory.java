/*
 * Dagger factory for LoginInteractor. The constructor keeps one provider per dependency, and get()
 * asks each provider for a value in constructor order. create() wraps ready providers in a
 * factory. newLoginInteractor() builds an interactor from values the caller already holds, so no
 * provider is involved.
 */
package com.teltezo.claimit.presentation.login;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the interactor from six providers, assets before settings. Each get() creates a new
 * instance.
 */
public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<IAssetsRepository> assetsRepositoryProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public LoginInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public LoginInteractor get() {
    // Each get() call also calls get() on all six providers. Whether those values are shared or
    // new each time depends on how each provider is scoped.
    return new LoginInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), assetsRepositoryProvider.get(), settingsRepositoryProvider.get(), networkUtilProvider.get());
  }

  public static LoginInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    // Only stores the providers. Nothing is built until get() is called.
    return new LoginInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, assetsRepositoryProvider, settingsRepositoryProvider, networkUtilProvider);
  }

  public static LoginInteractor newLoginInteractor(ILogger logger, IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag, IAssetsRepository assetsRepository,
      ISettingsRepository settingsRepository, NetworkUtil networkUtil) {
    // Bypasses the providers: the given values go straight into the constructor in the same order
    // that get() uses.
    return new LoginInteractor(logger, claimITApi, subscriptionBag, assetsRepository, settingsRepository, networkUtil);
  }
}
