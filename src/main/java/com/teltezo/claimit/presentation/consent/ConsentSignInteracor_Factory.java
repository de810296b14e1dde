/*
 * Builds a ConsentSignInteracor in two steps: the constructor takes the logger, API, subscription
 * bag and settings repository, and then the NetworkUtil is set on its field through
 * ConsentSignInteracor_MembersInjector. Each get() asks all five providers again, so what
 * different instances share depends on the providers' own scoping.
 */
package com.teltezo.claimit.presentation.consent;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentSignInteracor_Factory implements Factory<ConsentSignInteracor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> apiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  private final Provider<NetworkUtil> mNetworkUtilProvider;

  public ConsentSignInteracor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<NetworkUtil> mNetworkUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.apiProvider = apiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
  }

  @Override
  public ConsentSignInteracor get() {
    // The instance exists before its network helper is assigned, so mNetworkUtil is still unset
    // while the constructor runs.
    ConsentSignInteracor instance = newConsentSignInteracor(loggerProvider.get(), apiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get());
    ConsentSignInteracor_MembersInjector.injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    return instance;
  }

  public static ConsentSignInteracor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<NetworkUtil> mNetworkUtilProvider) {
    return new ConsentSignInteracor_Factory(loggerProvider, apiProvider, subscriptionBagProvider, settingsRepositoryProvider, mNetworkUtilProvider);
  }

  /**
   * Plain construction with no field injection: a caller using only this method gets an instance
   * whose mNetworkUtil is not set.
   */
  public static ConsentSignInteracor newConsentSignInteracor(
      ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag, ISettingsRepository settingsRepository) {
    return new ConsentSignInteracor(logger, api, subscriptionBag, settingsRepository);
  }
}
